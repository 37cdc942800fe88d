/*
 * Binds `HomeFragment`'s views and click handlers from an inflated layout and later releases them.
 * The constructor looks up three views by id into the fragment's fields. It then attaches a
 * `DebouncingOnClickListener` to three more views, each forwarding to `onViewClicked`. `unbind`
 * nulls those fields, removes the listeners, and can run only once per binding.
 */
package com.briretra.quickidphoto.ui.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretra.quickidphoto.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View viewHomeLeftLayout;

    private View viewHomeCustomLayout;

    private View viewHomeRightTopLayout;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // `findRequiredViewAsType` throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mBanner'", Banner.class);
        target.mToolList = Utils.findRequiredViewAsType(source, R.id.home_tool_list, "field 'mToolList'", RecyclerView.class);
        target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.home_tool_layout, "field 'mToolLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.home_left_layout, "method 'onViewClicked'");
        viewHomeLeftLayout = view;
        // The debouncing listener drops clicks that come in too quickly, then passes the clicked
        // view to `onViewClicked`, which branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_right_top_layout, "method 'onViewClicked'");
        viewHomeRightTopLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_custom_layout, "method 'onViewClicked'");
        viewHomeCustomLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // `target` is copied first so a second `unbind` sees null and throws, rather than clearing
        // the bindings twice.
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mBanner = null;
            target.mToolList = null;
            target.mToolLayout = null;

            // Removing the listeners drops their references to the fragment, which each anonymous
            // listener holds through the captured `target`.
            viewHomeLeftLayout.setOnClickListener(null);
            viewHomeLeftLayout = null;
            viewHomeRightTopLayout.setOnClickListener(null);
            viewHomeRightTopLayout = null;
            viewHomeCustomLayout.setOnClickListener(null);
            viewHomeCustomLayout = null;
        }
    }
}
