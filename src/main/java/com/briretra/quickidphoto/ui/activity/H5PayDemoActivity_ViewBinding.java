/*
 * Binds the h5_root_layout view from the given source into H5PayDemoActivity's mRootLayout,
 * failing if that view is absent or not a LinearLayout; unbind clears the field and may run only
 * once, as a second call throws IllegalStateException.
 */
package com.briretra.quickidphoto.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briretra.quickidphoto.R;

public class H5PayDemoActivity_ViewBinding implements Unbinder {
  private H5PayDemoActivity target;

  public H5PayDemoActivity_ViewBinding(H5PayDemoActivity target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.h5_root_layout, "field 'mRootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    H5PayDemoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
  }
}
