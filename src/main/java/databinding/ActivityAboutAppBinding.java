/*
 * Binds activity_about_app, which has a LinearLayout root, to a top bar wrapped as TopBarBinding
 * and to three TextViews. bind looks the ids up in order and throws a NullPointerException naming
 * the first one that is absent. inflate builds the layout and goes through bind.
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
 * Holds the views of activity_about_app that AboutAppActivity reads: the top bar, the version
 * text, the ICP link and the ICP number.
 */
public final class ActivityAboutAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarBinding titleBar;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView mAppIcpLink;

  @NonNull
  public final TextView mAppIcpNum;

  private ActivityAboutAppBinding(@NonNull LinearLayout rootView, @NonNull TopBarBinding titleBar,
      @NonNull TextView versionText, @NonNull TextView mAppIcpLink, @NonNull TextView mAppIcpNum) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.versionText = versionText;
    this.mAppIcpLink = mAppIcpLink;
    this.mAppIcpNum = mAppIcpNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view joins the parent through addView, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutAppBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out to the shared throw below, and id then still holds the id
    // that was not found.
    missingId: {
      id = R.id.mAboutTopBar;
      View mAboutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mAboutTopBar == null) {
        break missingId;
      }
      // The bar is wrapped before the remaining lookups, so a failure inside TopBarBinding.bind
      // comes before any check below.
      TopBarBinding titleBar = TopBarBinding.bind(mAboutTopBar);

      // The field names do not match the ids: titleBar comes from mAboutTopBar and versionText
      // from mVersionText.
      id = R.id.mVersionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.mAppIcpLink;
      TextView mAppIcpLink = ViewBindings.findChildViewById(rootView, id);
      if (mAppIcpLink == null) {
        break missingId;
      }

      id = R.id.mAppIcpNum;
      TextView mAppIcpNum = ViewBindings.findChildViewById(rootView, id);
      if (mAppIcpNum == null) {
        break missingId;
      }

      // The cast means a root that is not a LinearLayout throws ClassCastException here instead of
      // the missing-view error.
      return new ActivityAboutAppBinding((LinearLayout) rootView, titleBar, versionText,
          mAppIcpLink, mAppIcpNum);
    }
    // If mAppIcpNum alone is missing, the message ends with that view's "package:id/mAppIcpNum"
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
