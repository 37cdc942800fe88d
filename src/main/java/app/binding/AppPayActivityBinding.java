/*
 * Wraps the activity_app_pay layout, whose root is the only view exposed: inflate builds the
 * layout and hands the root to bind, which checks it and casts it without searching for children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.briretra.quickidphoto.R;

public final class AppPayActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  private AppPayActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppPayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppPayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached; attaching happens below only
    // when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppPayActivityBinding bind(@NonNull View rootView) {
    // Casting null would succeed and yield a binding with null fields, so null is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the same object as the root, so getRoot() and container refer to one
    // ConstraintLayout.
    ConstraintLayout container = (ConstraintLayout) rootView;

    return new AppPayActivityBinding((ConstraintLayout) rootView, container);
  }
}
