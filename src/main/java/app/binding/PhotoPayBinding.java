/*
 * Holds typed references to the views of the photo-payment layout, including two lists and a
 * nested TopBarBinding for the included top bar. Callers get an instance from inflate, which
 * inflates the layout and forwards its root, or from bind directly on an existing tree. bind
 * checks each required id in order and throws for the first one absent. It then passes the found
 * views to the private constructor, which stores them in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.quickidphoto.R;

/**
 * A view binding class for the layout file R.layout.activity_photo_pay.
 *
 * <p>The binding allows access to the view hierarchy in a typesafe way, without having the need to
 * use findViewById() or similar methods. For each view in the layout file, the binding class
 * contains a public, final field.
 */
public final class PhotoPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mPay;

  @NonNull
  public final View mPayBotBg;

  @NonNull
  public final TextView mPayChangPrice;

  @NonNull
  public final ImageView mPayChoose1;

  @NonNull
  public final ImageView mPayChoose2;

  /**
   * The root view itself, assigned by bind without a lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView mPayService1;

  @NonNull
  public final ImageView mPayService2;

  @NonNull
  public final RecyclerView mPayServiceList;

  /**
   * A nested binding rather than a view: it is built by TopBarBinding.bind from the included
   * top-bar view.
   */
  @NonNull
  public final TopBarBinding mPayTopBar;

  @NonNull
  public final RecyclerView mPayTypeList;

  private PhotoPayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mPay,
      @NonNull View mPayBotBg, @NonNull TextView mPayChangPrice, @NonNull ImageView mPayChoose1,
      @NonNull ImageView mPayChoose2, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView mPayService1,
      @NonNull ImageView mPayService2, @NonNull RecyclerView mPayServiceList,
      @NonNull TopBarBinding mPayTopBar, @NonNull RecyclerView mPayTypeList) {
    this.rootView = rootView;
    this.mPay = mPay;
    this.mPayBotBg = mPayBotBg;
    this.mPayChangPrice = mPayChangPrice;
    this.mPayChoose1 = mPayChoose1;
    this.mPayChoose2 = mPayChoose2;
    this.contentLayout = contentLayout;
    this.mPayService1 = mPayService1;
    this.mPayService2 = mPayService2;
    this.mPayServiceList = mPayServiceList;
    this.mPayTopBar = mPayTopBar;
    this.mPayTypeList = mPayTypeList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it after
   * inflation. The inflater itself never attaches, so bind receives the layout's own root.
   */
  @NonNull
  public static PhotoPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root that contains every id below with the declared types. A
   * missing id leads to a NullPointerException, and a wrong type leads to a ClassCastException.
   */
  @NonNull
  public static PhotoPayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported below.
    int id;
    // id is set before every lookup, so breaking out of this labeled block leaves it naming the
    // view that was not found.
    missingId: {
      id = R.id.mPay;
      TextView mPay = ViewBindings.findChildViewById(rootView, id);
      if (mPay == null) {
        break missingId;
      }

      id = R.id.mPayBotBg;
      View mPayBotBg = ViewBindings.findChildViewById(rootView, id);
      if (mPayBotBg == null) {
        break missingId;
      }

      id = R.id.mPayChangPrice;
      TextView mPayChangPrice = ViewBindings.findChildViewById(rootView, id);
      if (mPayChangPrice == null) {
        break missingId;
      }

      id = R.id.mPayChoose1;
      ImageView mPayChoose1 = ViewBindings.findChildViewById(rootView, id);
      if (mPayChoose1 == null) {
        break missingId;
      }

      id = R.id.mPayChoose2;
      ImageView mPayChoose2 = ViewBindings.findChildViewById(rootView, id);
      if (mPayChoose2 == null) {
        break missingId;
      }

      // Uses the root itself instead of a lookup; this cast fails for a root of another class,
      // after the five lookups above have passed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.mPayService1;
      ImageView mPayService1 = ViewBindings.findChildViewById(rootView, id);
      if (mPayService1 == null) {
        break missingId;
      }

      id = R.id.mPayService2;
      ImageView mPayService2 = ViewBindings.findChildViewById(rootView, id);
      if (mPayService2 == null) {
        break missingId;
      }

      id = R.id.mPayServiceList;
      RecyclerView mPayServiceList = ViewBindings.findChildViewById(rootView, id);
      if (mPayServiceList == null) {
        break missingId;
      }

      id = R.id.mPayTopBar;
      // Only the presence of the include is checked here; the view is not kept, only the binding
      // built from it.
      View mPayTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mPayTopBar == null) {
        break missingId;
      }
      // Runs only after the include was found, and anything TopBarBinding.bind throws propagates
      // out of this method.
      TopBarBinding binding_mPayTopBar = TopBarBinding.bind(mPayTopBar);

      id = R.id.mPayTypeList;
      RecyclerView mPayTypeList = ViewBindings.findChildViewById(rootView, id);
      if (mPayTypeList == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, and rootView is cast again so the root field and
      // contentLayout share one object.
      return new PhotoPayBinding((ConstraintLayout) rootView, mPay, mPayBotBg, mPayChangPrice,
          mPayChoose1, mPayChoose2, contentLayout, mPayService1, mPayService2, mPayServiceList,
          binding_mPayTopBar, mPayTypeList);
    }
    // Converts the id that failed into its full resource name for the message; only the first
    // missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
