/*
 * Binds AppPermissionActivity's views from a source view and clears them again. The constructor
 * looks up each required view by id, stores it in the matching activity field, and wires the back
 * button to onViewClicked through a DebouncingOnClickListener. unbind nulls those fields and
 * removes that listener. It can succeed only once, because a second call finds target null and
 * throws.
 */
package com.briretra.quickidphoto.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretra.quickidphoto.R;

public class AppPermissionActivity_ViewBinding implements Unbinder {
  private AppPermissionActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View backButtonView;

  public AppPermissionActivity_ViewBinding(final AppPermissionActivity target, View source) {
    this.target = target;

    target.mTopBarLayout = Utils.findRequiredViewAsType(source, R.id.mTopBarLayout, "field 'mTopBarLayout'", RelativeLayout.class);
    View view;
    // The description string names the field and method that need this view, for the error
    // reported if the view is absent.
    view = Utils.findRequiredView(source, R.id.mBackView, "field 'mTopBack' and method 'onViewClicked'");
    target.mTopBack = Utils.castView(view, R.id.mBackView, "field 'mTopBack'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.mTopTitle, "field 'mTopTitle'", TextView.class);
    target.mPermissionList = Utils.findRequiredViewAsType(source, R.id.permission_list, "field 'mPermissionList'", RecyclerView.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.permission_ad_container, "field 'mAdContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AppPermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.mTopBarLayout = null;
    target.mTopBack = null;
    target.mTopTitle = null;
    target.mPermissionList = null;
    target.mAdContainer = null;

    // Removing the listener stops a later click from reaching the released activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
