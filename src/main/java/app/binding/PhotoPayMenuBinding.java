/*
 * Builds a typed handle on the pay-menu layout by giving each required child view a final field.
 * The inflate methods inflate the layout and call bind. bind looks up each ID in order and wraps
 * the included top bar in a TopBarBinding. It throws, naming the first ID that is absent, or calls
 * the private constructor once all views are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.baseproject.widgets.LoadStatusLayout;
import com.briretra.quickidphoto.R;

public final class PhotoPayMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind puts the same object into mPayRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View mPayBg;

  @NonNull
  public final TextView mPayJackTips;

  @NonNull
  public final LoadStatusLayout mPayLoadingLayout;

  @NonNull
  public final RecyclerView mPayMenuList;

  /**
   * Filled with the root itself rather than found by lookup.
   */
  @NonNull
  public final ConstraintLayout mPayRootView;

  @NonNull
  public final TextView mPayPrice;

  @NonNull
  public final TextView mPayPriceTitle;

  @NonNull
  public final TextView mPaySure;

  @NonNull
  public final TextView mPayTip;

  @NonNull
  public final TextView mPayTitle;

  /**
   * Wraps the included top-bar view; its children are reached through this nested binding.
   */
  @NonNull
  public final TopBarBinding mPayTopBar;

  @NonNull
  public final View mPayTopBg;

  @NonNull
  public final RecyclerView mPayTypeList;

  @NonNull
  public final TextView mPayTypeTitle;

  /**
   * Only bind calls this constructor. Several parameters share a type, so arguments in the wrong
   * order would compile and bind the wrong views.
   */
  private PhotoPayMenuBinding(@NonNull ConstraintLayout rootView, @NonNull View mPayBg,
      @NonNull TextView mPayJackTips, @NonNull LoadStatusLayout mPayLoadingLayout,
      @NonNull RecyclerView mPayMenuList, @NonNull ConstraintLayout mPayRootView,
      @NonNull TextView mPayPrice, @NonNull TextView mPayPriceTitle, @NonNull TextView mPaySure,
      @NonNull TextView mPayTip, @NonNull TextView mPayTitle, @NonNull TopBarBinding mPayTopBar,
      @NonNull View mPayTopBg, @NonNull RecyclerView mPayTypeList,
      @NonNull TextView mPayTypeTitle) {
    this.rootView = rootView;
    this.mPayBg = mPayBg;
    this.mPayJackTips = mPayJackTips;
    this.mPayLoadingLayout = mPayLoadingLayout;
    this.mPayMenuList = mPayMenuList;
    this.mPayRootView = mPayRootView;
    this.mPayPrice = mPayPrice;
    this.mPayPriceTitle = mPayPriceTitle;
    this.mPaySure = mPaySure;
    this.mPayTip = mPayTip;
    this.mPayTitle = mPayTitle;
    this.mPayTopBar = mPayTopBar;
    this.mPayTopBg = mPayTopBg;
    this.mPayTypeList = mPayTypeList;
    this.mPayTypeTitle = mPayTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPayMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither parent nor attachment, so the caller must put getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPayMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters of the parent's
    // type while still returning the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_photo_pay_menu, parent, false);
    if (attachToParent) {
      // Only this branch reads parent, and it must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPayMenuBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup last attempted; the error message after the block is built from
    // it.
    int id;
    missingId: {
      id = R.id.mPayBg;
      // Searches the views below rootView; a null result leaves the labeled block at once, so the
      // later lookups are skipped.
      View mPayBg = ViewBindings.findChildViewById(rootView, id);
      if (mPayBg == null) {
        break missingId;
      }

      id = R.id.mPayJackTips;
      TextView mPayJackTips = ViewBindings.findChildViewById(rootView, id);
      if (mPayJackTips == null) {
        break missingId;
      }

      id = R.id.mPayLoadingLayout;
      LoadStatusLayout mPayLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPayLoadingLayout == null) {
        break missingId;
      }

      id = R.id.mPayMenuList;
      RecyclerView mPayMenuList = ViewBindings.findChildViewById(rootView, id);
      if (mPayMenuList == null) {
        break missingId;
      }

      // Runs after the first four lookups. If one of those views is absent, the missing-ID error
      // wins; otherwise a root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout mPayRootView = (ConstraintLayout) rootView;

      id = R.id.mPayPrice;
      TextView mPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (mPayPrice == null) {
        break missingId;
      }

      id = R.id.mPayPriceTitle;
      TextView mPayPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (mPayPriceTitle == null) {
        break missingId;
      }

      id = R.id.mPaySure;
      TextView mPaySure = ViewBindings.findChildViewById(rootView, id);
      if (mPaySure == null) {
        break missingId;
      }

      id = R.id.mPayTip;
      TextView mPayTip = ViewBindings.findChildViewById(rootView, id);
      if (mPayTip == null) {
        break missingId;
      }

      id = R.id.mPayTitle;
      TextView mPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (mPayTitle == null) {
        break missingId;
      }

      id = R.id.mPayTopBar;
      View mPayTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mPayTopBar == null) {
        break missingId;
      }
      // The top bar is found as a plain View, then wrapped in its own binding before the remaining
      // lookups run.
      TopBarBinding binding_mPayTopBar = TopBarBinding.bind(mPayTopBar);

      id = R.id.mPayTopBg;
      View mPayTopBg = ViewBindings.findChildViewById(rootView, id);
      if (mPayTopBg == null) {
        break missingId;
      }

      id = R.id.mPayTypeList;
      RecyclerView mPayTypeList = ViewBindings.findChildViewById(rootView, id);
      if (mPayTypeList == null) {
        break missingId;
      }

      id = R.id.mPayTypeTitle;
      TextView mPayTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (mPayTypeTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the argument order follows the
      // constructor's parameters.
      return new PhotoPayMenuBinding((ConstraintLayout) rootView, mPayBg, mPayJackTips,
          mPayLoadingLayout, mPayMenuList, mPayRootView, mPayPrice, mPayPriceTitle, mPaySure,
          mPayTip, mPayTitle, binding_mPayTopBar, mPayTopBg, mPayTypeList, mPayTypeTitle);
    }
    // Example: with mPaySure absent, id equals R.id.mPaySure at this point, so the message names
    // that entry and none of the views after it were looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull result, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
