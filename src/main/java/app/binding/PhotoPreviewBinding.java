/*
 * Gives typed, final-field access to the photo-preview layout's required child views, including
 * two tab layouts, a card, a custom gradient view and a pager. Either inflate method inflates the
 * layout and hands the root to bind. bind finds each ID in a fixed order and wraps the included
 * top bar in a TopBarBinding. On the first absent ID it throws with that ID's resource name;
 * otherwise it passes all views to the private constructor, and the object never changes after
 * that.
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

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.briretra.baseproject.widgets.NoScrollViewPager;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.widgets.AdvancedGradientRectView;

/**
 * Implementing ViewBinding lets generic code reach the top-level view through getRoot without
 * knowing this layout.
 */
public final class PhotoPreviewBinding implements ViewBinding {
  /**
   * The only reference to the root: every public field is found by a lookup below it, and none
   * points at the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mBotLayout;

  @NonNull
  public final View mBotSpace;

  @NonNull
  public final LinearLayout mChooseClothesLayout;

  @NonNull
  public final RecyclerView mClothesList;

  @NonNull
  public final View mPreviewBotBg;

  @NonNull
  public final ImageView mPreviewCancel;

  /**
   * Typed as CardView, so bind's lookup fails with ClassCastException if the layout gives this ID
   * to another kind of view.
   */
  @NonNull
  public final CardView mPreviewCard;

  @NonNull
  public final AdvancedGradientRectView mPreviewColorBg;

  @NonNull
  public final ImageView mPreviewCompleted;

  @NonNull
  public final ImageView mPreviewContrast;

  @NonNull
  public final ImageView mPreviewDressIv;

  @NonNull
  public final TextView mPreviewDressTitle;

  @NonNull
  public final TextView mPreviewDressTv;

  @NonNull
  public final ImageView mPreviewFirstIv;

  @NonNull
  public final TextView mPreviewHeight;

  /**
   * Declared as an ImageView; bind assigns it that type, so the layout element with this ID must
   * be one.
   */
  @NonNull
  public final ImageView mPreviewImageList;

  @NonNull
  public final ImageView mPreviewIv;

  @NonNull
  public final View mPreviewMidBg;

  @NonNull
  public final TextView mPreviewMulToast;

  @NonNull
  public final TextView mPreviewNewTv;

  @NonNull
  public final TextView mPreviewOldTitle;

  @NonNull
  public final TextView mPreviewOldTv;

  @NonNull
  public final TextView mPreviewPay;

  /**
   * Held as a SlidingTabLayout, while mPreviewTypeTabLayout is a SegmentTabLayout; the two are
   * separate widgets with separate lookups.
   */
  @NonNull
  public final SlidingTabLayout mPreviewTabLayout;

  /**
   * Holds a nested TopBarBinding built from the included view, not the raw View found by ID.
   */
  @NonNull
  public final TopBarBinding mPreviewTopBar;

  @NonNull
  public final SegmentTabLayout mPreviewTypeTabLayout;

  @NonNull
  public final TextView mPreviewWidth;

  @NonNull
  public final NoScrollViewPager mToolViewPager;

  /**
   * Private, with bind as its only caller. Many parameters share a type, for example ImageView and
   * TextView, so the order of arguments in bind must match this list exactly.
   */
  private PhotoPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout mBotLayout,
      @NonNull View mBotSpace, @NonNull LinearLayout mChooseClothesLayout,
      @NonNull RecyclerView mClothesList, @NonNull View mPreviewBotBg,
      @NonNull ImageView mPreviewCancel, @NonNull CardView mPreviewCard,
      @NonNull AdvancedGradientRectView mPreviewColorBg, @NonNull ImageView mPreviewCompleted,
      @NonNull ImageView mPreviewContrast, @NonNull ImageView mPreviewDressIv,
      @NonNull TextView mPreviewDressTitle, @NonNull TextView mPreviewDressTv, @NonNull ImageView mPreviewFirstIv,
      @NonNull TextView mPreviewHeight, @NonNull ImageView mPreviewImageList,
      @NonNull ImageView mPreviewIv, @NonNull View mPreviewMidBg,
      @NonNull TextView mPreviewMulToast, @NonNull TextView mPreviewNewTv,
      @NonNull TextView mPreviewOldTitle, @NonNull TextView mPreviewOldTv, @NonNull TextView mPreviewPay,
      @NonNull SlidingTabLayout mPreviewTabLayout, @NonNull TopBarBinding mPreviewTopBar,
      @NonNull SegmentTabLayout mPreviewTypeTabLayout, @NonNull TextView mPreviewWidth,
      @NonNull NoScrollViewPager mToolViewPager) {
    this.rootView = rootView;
    this.mBotLayout = mBotLayout;
    this.mBotSpace = mBotSpace;
    this.mChooseClothesLayout = mChooseClothesLayout;
    this.mClothesList = mClothesList;
    this.mPreviewBotBg = mPreviewBotBg;
    this.mPreviewCancel = mPreviewCancel;
    this.mPreviewCard = mPreviewCard;
    this.mPreviewColorBg = mPreviewColorBg;
    this.mPreviewCompleted = mPreviewCompleted;
    this.mPreviewContrast = mPreviewContrast;
    this.mPreviewDressIv = mPreviewDressIv;
    this.mPreviewDressTitle = mPreviewDressTitle;
    this.mPreviewDressTv = mPreviewDressTv;
    this.mPreviewFirstIv = mPreviewFirstIv;
    this.mPreviewHeight = mPreviewHeight;
    this.mPreviewImageList = mPreviewImageList;
    this.mPreviewIv = mPreviewIv;
    this.mPreviewMidBg = mPreviewMidBg;
    this.mPreviewMulToast = mPreviewMulToast;
    this.mPreviewNewTv = mPreviewNewTv;
    this.mPreviewOldTitle = mPreviewOldTitle;
    this.mPreviewOldTv = mPreviewOldTv;
    this.mPreviewPay = mPreviewPay;
    this.mPreviewTabLayout = mPreviewTabLayout;
    this.mPreviewTopBar = mPreviewTopBar;
    this.mPreviewTypeTabLayout = mPreviewTypeTabLayout;
    this.mPreviewWidth = mPreviewWidth;
    this.mToolViewPager = mToolViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given container layout parameters; the caller
   * must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static PhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding of the layout root, not the parent, whichever way attachToParent is set.
   */
  @NonNull
  public static PhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root; parent is still passed
    // so the root's layout parameters match the parent's type.
    View root = inflater.inflate(R.layout.activity_photo_preview, parent, false);
    // parent must be non-null when this is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a view is missing the exception is thrown while the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Checks that each required ID exists below rootView with the expected type and wraps the views.
   * A missing ID ends in a NullPointerException, and a wrong type ends in a ClassCastException.
   */
  @NonNull
  public static PhotoPreviewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it holds the ID that was not found.
    int id;
    // Any break skips the return and falls through to the error code after the block. The String
    // declared there may reuse the label's name because labels have their own namespace.
    missingId: {
      id = R.id.mBotLayout;
      // ViewBindings.findChildViewById searches below rootView, not the root itself; its generic
      // result is cast to LinearLayout by assignment.
      LinearLayout mBotLayout = ViewBindings.findChildViewById(rootView, id);
      if (mBotLayout == null) {
        break missingId;
      }

      id = R.id.mBotSpace;
      View mBotSpace = ViewBindings.findChildViewById(rootView, id);
      if (mBotSpace == null) {
        break missingId;
      }

      id = R.id.mChooseClothesLayout;
      LinearLayout mChooseClothesLayout = ViewBindings.findChildViewById(rootView, id);
      if (mChooseClothesLayout == null) {
        break missingId;
      }

      id = R.id.mClothesList;
      RecyclerView mClothesList = ViewBindings.findChildViewById(rootView, id);
      if (mClothesList == null) {
        break missingId;
      }

      id = R.id.mPreviewBotBg;
      View mPreviewBotBg = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewBotBg == null) {
        break missingId;
      }

      id = R.id.mPreviewCancel;
      ImageView mPreviewCancel = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewCancel == null) {
        break missingId;
      }

      id = R.id.mPreviewCard;
      CardView mPreviewCard = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewCard == null) {
        break missingId;
      }

      id = R.id.mPreviewColorBg;
      // A custom view type: if the element with this ID is some other class, the assignment throws
      // ClassCastException rather than reporting a missing ID.
      AdvancedGradientRectView mPreviewColorBg = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewColorBg == null) {
        break missingId;
      }

      id = R.id.mPreviewCompleted;
      ImageView mPreviewCompleted = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewCompleted == null) {
        break missingId;
      }

      id = R.id.mPreviewContrast;
      ImageView mPreviewContrast = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewContrast == null) {
        break missingId;
      }

      id = R.id.mPreviewDressIv;
      ImageView mPreviewDressIv = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewDressIv == null) {
        break missingId;
      }

      id = R.id.mPreviewDressTitle;
      TextView mPreviewDressTitle = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewDressTitle == null) {
        break missingId;
      }

      id = R.id.mPreviewDressTv;
      TextView mPreviewDressTv = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewDressTv == null) {
        break missingId;
      }

      id = R.id.mPreviewFirstIv;
      ImageView mPreviewFirstIv = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewFirstIv == null) {
        break missingId;
      }

      id = R.id.mPreviewHeight;
      TextView mPreviewHeight = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewHeight == null) {
        break missingId;
      }

      id = R.id.mPreviewImageList;
      ImageView mPreviewImageList = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewImageList == null) {
        break missingId;
      }

      id = R.id.mPreviewIv;
      ImageView mPreviewIv = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewIv == null) {
        break missingId;
      }

      id = R.id.mPreviewMidBg;
      View mPreviewMidBg = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewMidBg == null) {
        break missingId;
      }

      id = R.id.mPreviewMulToast;
      TextView mPreviewMulToast = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewMulToast == null) {
        break missingId;
      }

      id = R.id.mPreviewNewTv;
      TextView mPreviewNewTv = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewNewTv == null) {
        break missingId;
      }

      id = R.id.mPreviewOldTitle;
      TextView mPreviewOldTitle = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewOldTitle == null) {
        break missingId;
      }

      id = R.id.mPreviewOldTv;
      TextView mPreviewOldTv = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewOldTv == null) {
        break missingId;
      }

      id = R.id.mPreviewPay;
      TextView mPreviewPay = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewPay == null) {
        break missingId;
      }

      id = R.id.mPreviewTabLayout;
      // Like any other lookup, a missing tab layout stops the search here, so the top bar and the
      // views after it are never looked up.
      SlidingTabLayout mPreviewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewTabLayout == null) {
        break missingId;
      }

      id = R.id.mPreviewTopBar;
      View mPreviewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewTopBar == null) {
        break missingId;
      }
      // The top bar is wrapped before the last three lookups, so anything TopBarBinding.bind
      // checks in its own children runs first.
      TopBarBinding binding_mPreviewTopBar = TopBarBinding.bind(mPreviewTopBar);

      id = R.id.mPreviewTypeTabLayout;
      SegmentTabLayout mPreviewTypeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewTypeTabLayout == null) {
        break missingId;
      }

      id = R.id.mPreviewWidth;
      TextView mPreviewWidth = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewWidth == null) {
        break missingId;
      }

      id = R.id.mToolViewPager;
      // The last required view; once it is found, the block reaches its return.
      NoScrollViewPager mToolViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mToolViewPager == null) {
        break missingId;
      }

      // This is reached only if all twenty-eight lookups returned non-null. The root cast can still
      // throw if the layout's top-level view is not a ConstraintLayout.
      return new PhotoPreviewBinding((ConstraintLayout) rootView, mBotLayout, mBotSpace,
          mChooseClothesLayout, mClothesList, mPreviewBotBg, mPreviewCancel, mPreviewCard,
          mPreviewColorBg, mPreviewCompleted, mPreviewContrast, mPreviewDressIv, mPreviewDressTitle, mPreviewDressTv,
          mPreviewFirstIv, mPreviewHeight, mPreviewImageList, mPreviewIv, mPreviewMidBg,
          mPreviewMulToast, mPreviewNewTv, mPreviewOldTitle, mPreviewOldTv, mPreviewPay, mPreviewTabLayout, binding_mPreviewTopBar,
          mPreviewTypeTabLayout, mPreviewWidth, mToolViewPager);
    }
    // Example: if mPreviewPay is absent, id equals R.id.mPreviewPay after the break,
    // getResourceName gives its package:type/entry name, and mPreviewTabLayout and every view
    // after it were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract, so no caller ever holds a
    // binding with an unfilled field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
