/*
 * Binds the user-center screen: a ConstraintLayout root with an unregister LinearLayout and a top
 * bar wrapped in a nested TopBarBinding. inflate loads the layout and passes its root to bind,
 * which resolves the two children in order and throws a NullPointerException naming the first
 * missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.quickidphoto.R;

public final class UserCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final LinearLayout unregisterLayout;

  private UserCenterBinding(@NonNull ConstraintLayout rootView, @NonNull TopBarBinding topBar,
      @NonNull LinearLayout unregisterLayout) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.unregisterLayout = unregisterLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. Attachment follows separately and requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mTopBar;
      View mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }
      // The top bar is bound before mUnregisterLayout is looked up, so TopBarBinding.bind runs
      // even when mUnregisterLayout later turns out to be missing.
      TopBarBinding topBar = TopBarBinding.bind(mTopBar);

      id = R.id.mUnregisterLayout;
      LinearLayout unregisterLayout = ViewBindings.findChildViewById(rootView, id);
      if (unregisterLayout == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root, matching getRoot's return type.
      return new UserCenterBinding((ConstraintLayout) rootView, topBar, unregisterLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
