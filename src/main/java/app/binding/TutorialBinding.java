/*
 * Binds the tutorial screen: a LinearLayout root with a title TextView and a top bar wrapped in a
 * nested TopBarBinding. inflate loads the layout and defers to bind, which looks up both children
 * in order and throws a NullPointerException naming the first absent ID.
 */
package app.binding;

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

public final class TutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tutorialTitle;

  @NonNull
  public final TopBarBinding tutorialTopBar;

  private TutorialBinding(@NonNull LinearLayout rootView, @NonNull TextView tutorialTitle,
      @NonNull TopBarBinding tutorialTopBar) {
    this.rootView = rootView;
    this.tutorialTitle = tutorialTitle;
    this.tutorialTopBar = tutorialTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always receives the layout's own root. When
    // attachToParent is true, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mTutorialTitle;
      TextView tutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTitle == null) {
        break missingId;
      }

      id = R.id.mTutorialTopBar;
      View mTutorialTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTutorialTopBar == null) {
        break missingId;
      }
      // Hands the top bar's own children to TopBarBinding.bind, with the found view as that
      // binding's root.
      TopBarBinding tutorialTopBar = TopBarBinding.bind(mTutorialTopBar);

      return new TutorialBinding((LinearLayout) rootView, tutorialTitle, tutorialTopBar);
    }
    // Reached only through a break, with id holding whichever of the two IDs was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
