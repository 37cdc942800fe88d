/*
 * Holds typed references to the views of the activity_avatar layout, including a nested
 * TopBarBinding for the included top bar. inflate builds the layout from R.layout.activity_avatar,
 * adds it to a parent only when asked, and passes the root to bind. bind searches below the root
 * for ten ids in a fixed order, from center_line to mTopBar. It throws a NullPointerException
 * naming the first id it cannot find, and constructs the binding only when all of them are
 * present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.quickidphoto.R;

public final class AvatarActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View centerLine;

  @NonNull
  public final LinearLayout mAvatarAllLayout;

  @NonNull
  public final TextView mAvatarArrow;

  @NonNull
  public final ImageView mAvatarArrowView;

  @NonNull
  public final TextView mAvatarChange;

  @NonNull
  public final ImageView mAvatarCurrent;

  @NonNull
  public final TextView mAvatarFail;

  @NonNull
  public final RecyclerView mAvatarList;

  @NonNull
  public final CardView mAvatarTopLayout;

  /**
   * Binding for the included top bar; its own views are reached through this object.
   */
  @NonNull
  public final TopBarBinding mTopBar;

  private AvatarActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View centerLine,
      @NonNull LinearLayout mAvatarAllLayout, @NonNull TextView mAvatarArrow,
      @NonNull ImageView mAvatarArrowView, @NonNull TextView mAvatarChange,
      @NonNull ImageView mAvatarCurrent, @NonNull TextView mAvatarFail,
      @NonNull RecyclerView mAvatarList, @NonNull CardView mAvatarTopLayout,
      @NonNull TopBarBinding mTopBar) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.mAvatarAllLayout = mAvatarAllLayout;
    this.mAvatarArrow = mAvatarArrow;
    this.mAvatarArrowView = mAvatarArrowView;
    this.mAvatarChange = mAvatarChange;
    this.mAvatarCurrent = mAvatarCurrent;
    this.mAvatarFail = mAvatarFail;
    this.mAvatarList = mAvatarList;
    this.mAvatarTopLayout = mAvatarTopLayout;
    this.mTopBar = mTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout without a parent, so it is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself is never told to attach; attachToParent with a null parent would fail at
    // addView.
    View root = inflater.inflate(R.layout.activity_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarActivityBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips construction and lands at the throw below with id
    // still holding the failing lookup. For example, an absent mAvatarFail leaves id at
    // R.id.mAvatarFail, and later views are not searched.
    missingId: {
      // The search skips rootView itself, so an id placed on the root would count as missing.
      id = R.id.center_line;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.mAvatarAllLayout;
      LinearLayout mAvatarAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAvatarAllLayout == null) {
        break missingId;
      }

      id = R.id.mAvatarArrow;
      TextView mAvatarArrow = ViewBindings.findChildViewById(rootView, id);
      if (mAvatarArrow == null) {
        break missingId;
      }

      id = R.id.mAvatarArrowView;
      ImageView mAvatarArrowView = ViewBindings.findChildViewById(rootView, id);
      if (mAvatarArrowView == null) {
        break missingId;
      }

      id = R.id.mAvatarChange;
      TextView mAvatarChange = ViewBindings.findChildViewById(rootView, id);
      if (mAvatarChange == null) {
        break missingId;
      }

      id = R.id.mAvatarCurrent;
      ImageView mAvatarCurrent = ViewBindings.findChildViewById(rootView, id);
      if (mAvatarCurrent == null) {
        break missingId;
      }

      id = R.id.mAvatarFail;
      TextView mAvatarFail = ViewBindings.findChildViewById(rootView, id);
      if (mAvatarFail == null) {
        break missingId;
      }

      id = R.id.mAvatarList;
      RecyclerView mAvatarList = ViewBindings.findChildViewById(rootView, id);
      if (mAvatarList == null) {
        break missingId;
      }

      id = R.id.mAvatarTopLayout;
      CardView mAvatarTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAvatarTopLayout == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      View mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }
      // The raw view is converted into a TopBarBinding here so the field type matches the
      // constructor.
      TopBarBinding binding_mTopBar = TopBarBinding.bind(mTopBar);

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new AvatarActivityBinding((ConstraintLayout) rootView, centerLine, mAvatarAllLayout,
          mAvatarArrow, mAvatarArrowView, mAvatarChange, mAvatarCurrent, mAvatarFail, mAvatarList,
          mAvatarTopLayout, binding_mTopBar);
    }
    // getResourceName gives the name behind the id so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
