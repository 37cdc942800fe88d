/*
 * Binds the user-agreement screen: a ConstraintLayout root holding a RecyclerView and a top bar
 * wrapped in a nested TopBarBinding. inflate loads the layout and passes its root to bind, which
 * finds both children and throws, naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.quickidphoto.R;

public final class UserAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView agreementList;

  @NonNull
  public final TopBarBinding userTopBar;

  private UserAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView agreementList, @NonNull TopBarBinding userTopBar) {
    this.rootView = rootView;
    this.agreementList = agreementList;
    this.userTopBar = userTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so bind gets the layout's root rather than the parent.
    // Attaching is done by addView when requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is checked first, so when both children are absent the message names
      // mAgreementList.
      id = R.id.mAgreementList;
      RecyclerView agreementList = ViewBindings.findChildViewById(rootView, id);
      if (agreementList == null) {
        break missingId;
      }

      id = R.id.mUserTopBar;
      View mUserTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mUserTopBar == null) {
        break missingId;
      }
      // TopBarBinding.bind resolves the top bar's inner views, with the found view as its root.
      TopBarBinding userTopBar = TopBarBinding.bind(mUserTopBar);

      return new UserAgreementBinding((ConstraintLayout) rootView, agreementList, userTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
