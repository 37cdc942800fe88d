/*
 * Binds the order-list layout, activity_myorder_list, to a text view, a FrameLayout container, a
 * sliding tab layout, a NoScrollViewPager and a nested top-bar binding, all under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind looks up the
 * five children in order and constructs the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.briretra.baseproject.widgets.NoScrollViewPager;
import com.briretra.quickidphoto.R;

public final class MyOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView myOrderAttention;

  @NonNull
  public final FrameLayout myOrderContainer;

  @NonNull
  public final SlidingTabLayout myOrderTabLayout;

  /**
   * A nested binding created from the view found under mMyOrderTopBar.
   */
  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Private; reached only from bind once every child is present.
   */
  private MyOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView myOrderAttention,
      @NonNull FrameLayout myOrderContainer, @NonNull SlidingTabLayout myOrderTabLayout,
      @NonNull TopBarBinding topBar, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.myOrderAttention = myOrderAttention;
    this.myOrderContainer = myOrderContainer;
    this.myOrderTabLayout = myOrderTabLayout;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, with parent used only for the root's layout params; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_myorder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrderListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break leads to the exception below, and the earliest missing id in this order is the one
    // reported.
    missingId: {
      id = R.id.mMyOrderAttention;
      TextView myOrderAttention = ViewBindings.findChildViewById(rootView, id);
      if (myOrderAttention == null) {
        break missingId;
      }

      id = R.id.mMyOrderContainer;
      FrameLayout myOrderContainer = ViewBindings.findChildViewById(rootView, id);
      if (myOrderContainer == null) {
        break missingId;
      }

      id = R.id.mMyOrderTabLayout;
      SlidingTabLayout myOrderTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (myOrderTabLayout == null) {
        break missingId;
      }

      id = R.id.mMyOrderTopBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The found view is wrapped before mMyOrderViewPager is looked up.
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

      id = R.id.mMyOrderViewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new MyOrderListBinding((ConstraintLayout) rootView, myOrderAttention,
          myOrderContainer, myOrderTabLayout, binding_topBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a tree without the pager reports the name of mMyOrderViewPager; the exception
    // is unchecked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
