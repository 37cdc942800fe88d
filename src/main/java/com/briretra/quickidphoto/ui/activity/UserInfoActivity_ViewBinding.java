/*
 * Butter Knife's binding for UserInfoActivity. The constructor finds each @BindView field in the
 * root view, failing with the quoted field description if an ID is missing or has the wrong type.
 * It also attaches a debouncing click listener to each of the seven views named in @OnClick, and
 * every tap is routed to onViewClicked. Those seven views are kept in fields of their own so
 * unbind can detach their listeners, and unbind may succeed only once per binding.
 */
package com.briretra.quickidphoto.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretra.quickidphoto.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private UserInfoActivity target;

    /**
     * Each of these seven fields holds one view that received a click listener, so unbind can
     * remove it later.
     */
    private View view2131297768;
    private View view2131297761;
    private View view2131297765;
    private View view2131296906;
    private View view2131297763;
    private View view2131297769;
    private View view2131297760;

    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the ID is
        // absent from the layout.
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.user_info_avatar_view,
                "field 'mAvatarView'", ImageView.class);
        target.mIdText = Utils.findRequiredViewAsType(source, R.id.user_info_id_text, "field 'mIdText'", TextView.class);
        target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.user_info_phone_text, "field 'mPhoneText'",
                TextView.class);
        // Clickable views are found first and cast afterwards, because the same view must go into
        // both the field and the listener; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.user_info_avatar_layout, "field 'mAvatarLayout' and method 'onViewClicked'");
        target.mAvatarLayout = (LinearLayout) Utils.castView(view, R.id.user_info_avatar_layout, "field 'mAvatarLayout'",
                LinearLayout.class);
        view2131297768 = view;
        // The debouncing listener drops a click that follows another too closely, then forwards
        // the view to onViewClicked, which dispatches on its ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_phone_layout, "field 'mPhoneLayout' and method 'onViewClicked'");
        target.mPhoneLayout = (LinearLayout) Utils.castView(view, R.id.user_info_phone_layout, "field 'mPhoneLayout'",
                LinearLayout.class);
        view2131297765 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.user_info_root_layout, "field 'mRootLayout'",
                LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mBackView, "field 'mTopBack' and method 'onViewClicked'");
        target.mTopBack = (ImageView) Utils.castView(view, R.id.mBackView, "field 'mTopBack'", ImageView.class);
        view2131296906 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.mTopTitle, "field 'mTopTitle'", TextView.class);
        target.mTopBarLayout = Utils.findRequiredViewAsType(source, R.id.mTopBarLayout, "field 'mTopBarLayout'",
                RelativeLayout.class);
        // mTopLine and mCenterLine are declared as plain View, so no cast is needed.
        target.mTopLine = Utils.findRequiredView(source, R.id.mTopLine, "field 'mTopLine'");
        view = Utils.findRequiredView(source, R.id.user_info_center_layout, "field 'mUserCenterLayout' and method 'onViewClicked'");
        target.mUserCenterLayout = (LinearLayout) Utils.castView(view, R.id.user_info_center_layout, "field 'mUserCenterLayout'",
                LinearLayout.class);
        view2131297763 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCenterLine = Utils.findRequiredView(source, R.id.center_line, "field 'mCenterLine'");
        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.user_ad_container, "field 'mAdContainer'",
                FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.user_logout, "field 'mUserLogout' and method 'onViewClicked'");
        target.mUserLogout = (TextView) Utils.castView(view, R.id.user_logout, "field 'mUserLogout'", TextView.class);
        view2131297769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_other_account_layout, "field 'mOtherAccountLayout' and method 'onViewClicked'");
        target.mOtherAccountLayout = (LinearLayout) Utils.castView(view, R.id.user_other_account_layout,
                "field 'mOtherAccountLayout'", LinearLayout.class);
        view2131297760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_change_account, "field 'mUserChange' and method 'onViewClicked'");
        target.mUserChange = (TextView) Utils.castView(view, R.id.user_change_account, "field 'mUserChange'",
                TextView.class);
        view2131297761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first; a second call finds null and
        // throws.
        UserInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The activity's view fields are nulled so it no longer refers to the layout after
        // unbinding.
        target.mAvatarView = null;
        target.mIdText = null;
        target.mPhoneText = null;
        target.mAvatarLayout = null;
        target.mPhoneLayout = null;
        target.mRootLayout = null;
        target.mTopBack = null;
        target.mTopTitle = null;
        target.mTopBarLayout = null;
        target.mTopLine = null;
        target.mUserCenterLayout = null;
        target.mCenterLine = null;
        target.mAdContainer = null;
        target.mUserLogout = null;
        target.mOtherAccountLayout = null;
        target.mUserChange = null;

        // Removing each listener stops the views from calling back into the activity once it is
        // unbound.
        view2131297768.setOnClickListener(null);
        view2131297768 = null;
        view2131297765.setOnClickListener(null);
        view2131297765 = null;
        view2131296906.setOnClickListener(null);
        view2131296906 = null;
        view2131297763.setOnClickListener(null);
        view2131297763 = null;
        view2131297769.setOnClickListener(null);
        view2131297769 = null;
        view2131297760.setOnClickListener(null);
        view2131297760 = null;
        view2131297761.setOnClickListener(null);
        view2131297761 = null;
    }
}
