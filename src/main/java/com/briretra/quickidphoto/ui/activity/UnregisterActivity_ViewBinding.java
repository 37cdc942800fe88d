/*
 * Connects UnregisterActivity's annotated fields and click handler to its layout. The constructor
 * finds each required view by id, casts it to the field's type and assigns it to the activity. The
 * three clickable views get debouncing listeners that forward to onViewClicked, and their
 * references are kept so unbind can detach those listeners. unbind sets every bound field to null
 * and may be called only once.
 */
package com.briretra.quickidphoto.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretra.baseproject.widgets.LoadStatusLayout;
import com.briretra.quickidphoto.R;

public class UnregisterActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null while the bindings are live; unbind relies on null to detect a second call.
     */
    private UnregisterActivity target;

    /**
     * Kept, like the next two fields, only so unbind can remove the click listener it set.
     */
    private View backView;
    private View dealLayoutView;
    private View submitView;

    public UnregisterActivity_ViewBinding(final UnregisterActivity target, View source) {
        this.target = target;

        View view;
        target.mTopBarLayout = Utils.findRequiredViewAsType(source, R.id.mTopBarLayout, "field 'mTopBarLayout'", RelativeLayout.class);
        // Each lookup carries a description naming its field and handler, so a failed lookup
        // reports which binding broke.
        view = Utils.findRequiredView(source, R.id.mBackView, "field 'mTopLeftView' and method 'onViewClicked'");
        target.mTopLeftView = Utils.castView(view, R.id.mBackView, "field 'mTopLeftView'", ImageView.class);
        backView = view;
        // Every click passes through DebouncingOnClickListener before reaching onViewClicked,
        // which then applies its own AntiShake check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTopTitleText = Utils.findRequiredViewAsType(source, R.id.mTopTitle, "field 'mTopTitleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.unregister_deal_layout, "field 'mDealLayout' and method 'onViewClicked'");
        target.mDealLayout = Utils.castView(view, R.id.unregister_deal_layout, "field 'mDealLayout'", LinearLayout.class);
        dealLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mDealView = Utils.findRequiredViewAsType(source, R.id.unregister_deal_view, "field 'mDealView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.unregister_submit, "field 'mSubmit' and method 'onViewClicked'");
        target.mSubmit = Utils.castView(view, R.id.unregister_submit, "field 'mSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mDelTime = Utils.findRequiredViewAsType(source, R.id.unregister_del_time, "field 'mDelTime'", TextView.class);
        target.mTopToastLayout = Utils.findRequiredViewAsType(source, R.id.top_toast_layout, "field 'mTopToastLayout'", LinearLayout.class);
        target.mLoadStatusLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadStatusLayout'", LoadStatusLayout.class);
    }

    @Override
    public void unbind() {
        UnregisterActivity target = this.target;
        // A second unbind fails here instead of dereferencing the already-cleared view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mTopBarLayout = null;
        target.mTopLeftView = null;
        target.mTopTitleText = null;
        target.mDealLayout = null;
        target.mDealView = null;
        target.mSubmit = null;
        target.mDelTime = null;
        target.mTopToastLayout = null;
        target.mLoadStatusLayout = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reference the activity.
        backView.setOnClickListener(null);
        backView = null;
        dealLayoutView.setOnClickListener(null);
        dealLayoutView = null;
        submitView.setOnClickListener(null);
        submitView = null;


    }
}
