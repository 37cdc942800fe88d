/*
 * Binds the main layout, activity_main, to its two required children under a ConstraintLayout
 * root: a MyNavigationBar and a NoScrollViewPager. inflate builds the tree and passes the root to
 * bind. bind looks up both ids in order and throws a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.baseproject.widgets.NoScrollViewPager;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.widgets.MyNavigationBar;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyNavigationBar navigationBar;

  @NonNull
  public final NoScrollViewPager mViewPager;

  /**
   * Private; only bind constructs it, after both children are found.
   */
  private MainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyNavigationBar navigationBar, @NonNull NoScrollViewPager mViewPager) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached, with parent used only for the root's layout params, then attaches by hand
    // if asked so bind gets the layout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.mMyNavigationBar;
      MyNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      // The local name viewPager is stored into the field mViewPager.
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new MainBinding((ConstraintLayout) rootView, navigationBar, viewPager);
    }
    // id holds whichever lookup failed, so a tree lacking the bar yields a message ending in
    // id/mMyNavigationBar, even if the pager is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
