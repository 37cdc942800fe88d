/*
 * Binds the about screen's layout to typed fields. The root must be a LinearLayout holding a top
 * bar, a version TextView and eight LinearLayout rows. inflate creates the layout and passes it to
 * bind, which looks each view up by id in a fixed order and either builds the binding or throws,
 * naming the first id it could not find. The rows travel as one array, and the constructor depends
 * on the order of that array.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.quickidphoto.R;

import app.binding.TopBarBinding;

/**
 * The views of activity_about_us that AboutUsActivity reads: the top bar, the version text and
 * the link rows.
 */
public final class AboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarBinding mTitleBar;

  @NonNull
  public final TextView mVersionText;

  @NonNull
  public final LinearLayout mWebsiteLayout;

  @NonNull
  public final LinearLayout mPrivacyLayout;

  @NonNull
  public final LinearLayout mServiceLayout;

  @NonNull
  public final LinearLayout mVersionLayout;

  @NonNull
  public final LinearLayout mIcpLayout;

  @NonNull
  public final LinearLayout mPersonalInfoLayout;

  @NonNull
  public final LinearLayout mSdkInfoLayout;

  @NonNull
  public final LinearLayout mAdLayout;

  /**
   * rows must have eight entries in rowIds order, from 0 for website to 7 for ad. Reordering
   * either this code or rowIds would put the wrong view in a field without any error.
   */
  private AboutUsBinding(@NonNull LinearLayout rootView, @NonNull TopBarBinding mTitleBar,
      @NonNull TextView mVersionText, @NonNull LinearLayout[] rows) {
    this.rootView = rootView;
    this.mTitleBar = mTitleBar;
    this.mVersionText = mVersionText;
    this.mWebsiteLayout = rows[0];
    this.mPrivacyLayout = rows[1];
    this.mServiceLayout = rows[2];
    this.mVersionLayout = rows[3];
    this.mIcpLayout = rows[4];
    this.mPersonalInfoLayout = rows[5];
    this.mSdkInfoLayout = rows[6];
    this.mAdLayout = rows[7];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching the view.
    // The view is added by hand only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    // The order of this array decides, through the constructor's indexes, which row lands in which
    // field.
    int[] rowIds = {R.id.mWebsiteLayout, R.id.mPrivacyLayout, R.id.mServiceLayout, R.id.mVersionLayout,
        R.id.mIcpLayout, R.id.mPersonalInfoLayout, R.id.mSdkInfoLayout, R.id.mAdLayout};
    int id;
    // The labelled block sends every failed lookup to one error path. id always holds the id
    // searched last, so the message names the view that was missing.
    missingId: {
      id = R.id.mTitleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.mVersionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }
      LinearLayout[] rows = new LinearLayout[rowIds.length];
      for (int i = 0; i < rowIds.length; i++) {
        id = rowIds[i];
        // The loop stops at the first null. If mVersionLayout is absent, id stays
        // R.id.mVersionLayout and rows 4 to 7 are never searched.
        rows[i] = ViewBindings.findChildViewById(rootView, id);
        if (rows[i] == null) {
          break missingId;
        }
      }
      // TopBarBinding.bind wraps the bar's own children. The cast means a root of any type other
      // than LinearLayout fails here.
      return new AboutUsBinding((LinearLayout) rootView, TopBarBinding.bind(titleBar), versionText, rows);
    }
    // getResourceName gives the full "package:id/name" form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
