/*
 * Looks up the pager, page indicator and root layout in the source view and stores them in
 * ImagePreviewActivity's fields, failing when any required view is absent or of the wrong type.
 * unbind drops the target reference before clearing the three fields, so a second call finds no
 * target and throws IllegalStateException instead of touching the activity again.
 */
package com.briretra.quickidphoto.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briretra.baseproject.widgets.CirclePageIndicator;
import com.briretra.quickidphoto.R;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
  private ImagePreviewActivity target;

  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mIndictor = Utils.findRequiredViewAsType(source, R.id.image_indictor, "field 'mIndictor'", CirclePageIndicator.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImagePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndictor = null;
    target.rootView = null;
  }
}
