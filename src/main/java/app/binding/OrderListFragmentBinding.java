/*
 * Binds the fragment_order_list layout: a list, a load-status widget and the root ConstraintLayout
 * itself. inflate builds the layout and passes the root to bind. bind finds mOrderList and then
 * mOrderLoadingLayout beneath the root, throwing a NullPointerException naming the first one
 * missing.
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

import com.briretra.baseproject.widgets.LoadStatusLayout;
import com.briretra.quickidphoto.R;

public final class OrderListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mOrderList;

  /**
   * Same object as rootView; see bind.
   */
  @NonNull
  public final ConstraintLayout mOrderListAll;

  @NonNull
  public final LoadStatusLayout mOrderLoadingLayout;

  private OrderListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mOrderList, @NonNull ConstraintLayout mOrderListAll,
      @NonNull LoadStatusLayout mOrderLoadingLayout) {
    this.rootView = rootView;
    this.mOrderList = mOrderList;
    this.mOrderListAll = mOrderListAll;
    this.mOrderLoadingLayout = mOrderLoadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mOrderList;
      RecyclerView mOrderList = ViewBindings.findChildViewById(rootView, id);
      if (mOrderList == null) {
        break missingId;
      }

      // The root itself is used here instead of a lookup, since findChildViewById only searches
      // beneath the root. This step cannot fail, so id still holds R.id.mOrderList until the next
      // lookup.
      ConstraintLayout mOrderListAll = (ConstraintLayout) rootView;

      id = R.id.mOrderLoadingLayout;
      LoadStatusLayout mOrderLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (mOrderLoadingLayout == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; both casts of rootView require a ConstraintLayout
      // root.
      return new OrderListFragmentBinding((ConstraintLayout) rootView, mOrderList, mOrderListAll,
          mOrderLoadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
