/*
 * Connects the activity's @BindView fields and its @OnClick handler to views in the inflated
 * layout, and undoes that on unbind. The constructor looks up each required view by id and assigns
 * it to the matching target field. For the three clickable views it also keeps its own reference
 * and installs a DebouncingOnClickListener that forwards to onViewClicked. unbind clears the
 * fields and those listeners, and it can succeed only once.
 */
package com.briretra.quickidphoto.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretra.quickidphoto.R;

public class PermissionDialogActivity_ViewBinding implements Unbinder {
  private PermissionDialogActivity target;

  /**
   * Held so that unbind can remove the click listener after the target's fields are nulled.
   */
  private View viewLocationLayout;

  private View viewLocationIgnore;

  private View viewClose;

  public PermissionDialogActivity_ViewBinding(final PermissionDialogActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is cast into the field, kept for unbind, and given the
    // listener.
    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // another type, so layout mismatches fail at bind time.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.permission_title, "field 'mTitle'", TextView.class);
    target.mImportantTv = Utils.findRequiredViewAsType(source, R.id.permission_important, "field 'mImportantTv'", TextView.class);
    target.mUnimportantTv = Utils.findRequiredViewAsType(source, R.id.permission_unimportant, "field 'mUnimportantTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.permission_location_layout, "field 'mLocationLayout' and method 'onViewClicked'");
    target.mLocationLayout = Utils.castView(view, R.id.permission_location_layout, "field 'mLocationLayout'", LinearLayout.class);
    viewLocationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLocationReq = Utils.findRequiredViewAsType(source, R.id.permission_location_req, "field 'mLocationReq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.permission_location_ignore, "field 'mLocationIgnore' and method 'onViewClicked'");
    target.mLocationIgnore = Utils.castView(view, R.id.permission_location_ignore, "field 'mLocationIgnore'", TextView.class);
    viewLocationIgnore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_close, "field 'mCloseView' and method 'onViewClicked'");
    target.mCloseView = Utils.castView(view, R.id.permission_close, "field 'mCloseView'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImportantList = Utils.findRequiredViewAsType(source, R.id.permission_important_list, "field 'mImportantList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PermissionDialogActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of touching the already cleared
    // view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mImportantTv = null;
    target.mUnimportantTv = null;
    target.mLocationLayout = null;
    target.mLocationReq = null;
    target.mLocationIgnore = null;
    target.mCloseView = null;
    target.mImportantList = null;

    // The listeners are removed so the views no longer call back into the activity after
    // unbinding.
    viewLocationLayout.setOnClickListener(null);
    viewLocationLayout = null;
    viewLocationIgnore.setOnClickListener(null);
    viewLocationIgnore = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
