/*
 * Turns the inflated pay-detail layout into one object whose final fields point at its named child
 * views, so callers read views through fields instead of searching the tree each time. Both
 * inflate methods inflate the layout and hand its root to bind. bind looks each ID up in a fixed
 * order, stops at the first one that is absent, and otherwise passes every view to the private
 * constructor. The included top bar is wrapped in its own TopBarBinding rather than kept as a raw
 * view, and an instance never changes once built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.baseproject.widgets.LoadStatusLayout;
import com.briretra.quickidphoto.R;

/**
 * Implementing ViewBinding lets generic code accept any binding and reach its top-level view
 * through getRoot.
 */
public final class PhotoPayDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it with the same object it puts in
   * mPayDetailRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View mPayDetailBotBg;

  @NonNull
  public final RecyclerView mPayDetailColorList;

  @NonNull
  public final View mPayDetailImageBg;

  @NonNull
  public final ImageView mPayDetailImageBig;

  @NonNull
  public final ImageView mPayDetailImageSmall;

  @NonNull
  public final TextView mPayDetailImageTitle;

  /**
   * Found by ID among the root's descendants, so it is a different object from the root even
   * though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout mPayDetailLayout;

  @NonNull
  public final LoadStatusLayout mPayDetailLoadingLayout;

  @NonNull
  public final TextView mPayDetailMenu;

  @NonNull
  public final TextView mPayDetailMenuTitle;

  @NonNull
  public final LinearLayout mPayDetailMinBg;

  @NonNull
  public final LinearLayout mPayDetailOrderBg;

  @NonNull
  public final TextView mPayDetailOrderNum;

  @NonNull
  public final TextView mPayDetailOrderTime;

  @NonNull
  public final TextView mPayDetailOrderTitle;

  @NonNull
  public final TextView mPayDetailPay;

  @NonNull
  public final TextView mPayDetailProductName;

  /**
   * Not looked up by ID: bind assigns the root itself here, so this field and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout mPayDetailRootView;

  @NonNull
  public final TextView mPayDetailSave;

  @NonNull
  public final TextView mPayDetailSendEmail;

  @NonNull
  public final TextView mPayDetailServer;

  @NonNull
  public final TextView mPayDetailServerToast;

  @NonNull
  public final TextView mPayDetailSize;

  @NonNull
  public final TextView mPayDetailTitle;

  /**
   * Holds a TopBarBinding built from the included top-bar view, so that view's own children are
   * reached through this object rather than through fields of this class.
   */
  @NonNull
  public final TopBarBinding mPayDetailTopBar;

  @NonNull
  public final TextView mPayDetailTypeName;

  @NonNull
  public final TextView mPayDetailUnitPrice;

  @NonNull
  public final TextView mPayJackTips;

  @NonNull
  public final TextView mPayWaitToast;

  /**
   * Private, so bind is the only way to create an instance; it does no checks and relies on bind
   * to pass every argument non-null and in the declared order. Many parameters share the TextView
   * type, so swapping two of them would still compile and would bind the wrong views.
   */
  private PhotoPayDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View mPayDetailBotBg,
      @NonNull RecyclerView mPayDetailColorList, @NonNull View mPayDetailImageBg,
      @NonNull ImageView mPayDetailImageBig, @NonNull ImageView mPayDetailImageSmall,
      @NonNull TextView mPayDetailImageTitle, @NonNull ConstraintLayout mPayDetailLayout,
      @NonNull LoadStatusLayout mPayDetailLoadingLayout, @NonNull TextView mPayDetailMenu,
      @NonNull TextView mPayDetailMenuTitle, @NonNull LinearLayout mPayDetailMinBg,
      @NonNull LinearLayout mPayDetailOrderBg, @NonNull TextView mPayDetailOrderNum,
      @NonNull TextView mPayDetailOrderTime, @NonNull TextView mPayDetailOrderTitle,
      @NonNull TextView mPayDetailPay, @NonNull TextView mPayDetailProductName,
      @NonNull ConstraintLayout mPayDetailRootView, @NonNull TextView mPayDetailSave,
      @NonNull TextView mPayDetailSendEmail, @NonNull TextView mPayDetailServer,
      @NonNull TextView mPayDetailServerToast, @NonNull TextView mPayDetailSize,
      @NonNull TextView mPayDetailTitle, @NonNull TopBarBinding mPayDetailTopBar,
      @NonNull TextView mPayDetailTypeName, @NonNull TextView mPayDetailUnitPrice,
      @NonNull TextView mPayJackTips, @NonNull TextView mPayWaitToast) {
    this.rootView = rootView;
    this.mPayDetailBotBg = mPayDetailBotBg;
    this.mPayDetailColorList = mPayDetailColorList;
    this.mPayDetailImageBg = mPayDetailImageBg;
    this.mPayDetailImageBig = mPayDetailImageBig;
    this.mPayDetailImageSmall = mPayDetailImageSmall;
    this.mPayDetailImageTitle = mPayDetailImageTitle;
    this.mPayDetailLayout = mPayDetailLayout;
    this.mPayDetailLoadingLayout = mPayDetailLoadingLayout;
    this.mPayDetailMenu = mPayDetailMenu;
    this.mPayDetailMenuTitle = mPayDetailMenuTitle;
    this.mPayDetailMinBg = mPayDetailMinBg;
    this.mPayDetailOrderBg = mPayDetailOrderBg;
    this.mPayDetailOrderNum = mPayDetailOrderNum;
    this.mPayDetailOrderTime = mPayDetailOrderTime;
    this.mPayDetailOrderTitle = mPayDetailOrderTitle;
    this.mPayDetailPay = mPayDetailPay;
    this.mPayDetailProductName = mPayDetailProductName;
    this.mPayDetailRootView = mPayDetailRootView;
    this.mPayDetailSave = mPayDetailSave;
    this.mPayDetailSendEmail = mPayDetailSendEmail;
    this.mPayDetailServer = mPayDetailServer;
    this.mPayDetailServerToast = mPayDetailServerToast;
    this.mPayDetailSize = mPayDetailSize;
    this.mPayDetailTitle = mPayDetailTitle;
    this.mPayDetailTopBar = mPayDetailTopBar;
    this.mPayDetailTypeName = mPayDetailTypeName;
    this.mPayDetailUnitPrice = mPayDetailUnitPrice;
    this.mPayJackTips = mPayJackTips;
    this.mPayWaitToast = mPayWaitToast;
  }

  /**
   * Returns the view to hand to setContentView or to add to a parent; no lookup happens here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is not attached, so
   * the caller must place getRoot into a hierarchy itself, for example with setContentView.
   */
  @NonNull
  public static PhotoPayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static PhotoPayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout parameters of the
    // parent's type without attaching. Attaching is then done by hand, because inflating with
    // attachToRoot true would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_photo_pay_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent when bind runs, so if bind throws for a missing view, the
    // partly used root stays attached.
    return bind(root);
  }

  /**
   * Works on any view tree, including one inflated elsewhere, provided every required ID exists
   * below rootView with the expected type; otherwise it throws instead of returning null.
   */
  @NonNull
  public static PhotoPayDetailBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup last attempted, so after a break it names the view that
    // was missing.
    int id;
    // A break from any step jumps past the return straight to the error code, which replaces a
    // chain of nested ifs. The label shares its name with the String local declared after the
    // block, which Java allows because labels have their own namespace.
    missingId: {
      id = R.id.mPayDetailBotBg;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null when no view has this ID.
      View mPayDetailBotBg = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailBotBg == null) {
        break missingId;
      }

      id = R.id.mPayDetailColorList;
      // The generic result is assigned without a written cast. If the view with this ID is not a
      // RecyclerView, a ClassCastException is thrown here instead of the missing-ID error.
      RecyclerView mPayDetailColorList = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailColorList == null) {
        break missingId;
      }

      id = R.id.mPayDetailImageBg;
      View mPayDetailImageBg = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailImageBg == null) {
        break missingId;
      }

      id = R.id.mPayDetailImageBig;
      ImageView mPayDetailImageBig = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailImageBig == null) {
        break missingId;
      }

      id = R.id.mPayDetailImageSmall;
      ImageView mPayDetailImageSmall = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailImageSmall == null) {
        break missingId;
      }

      id = R.id.mPayDetailImageTitle;
      TextView mPayDetailImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailImageTitle == null) {
        break missingId;
      }

      id = R.id.mPayDetailLayout;
      ConstraintLayout mPayDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailLayout == null) {
        break missingId;
      }

      id = R.id.mPayDetailLoadingLayout;
      LoadStatusLayout mPayDetailLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailLoadingLayout == null) {
        break missingId;
      }

      id = R.id.mPayDetailMenu;
      TextView mPayDetailMenu = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailMenu == null) {
        break missingId;
      }

      id = R.id.mPayDetailMenuTitle;
      TextView mPayDetailMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailMenuTitle == null) {
        break missingId;
      }

      id = R.id.mPayDetailMinBg;
      LinearLayout mPayDetailMinBg = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailMinBg == null) {
        break missingId;
      }

      id = R.id.mPayDetailOrderBg;
      LinearLayout mPayDetailOrderBg = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailOrderBg == null) {
        break missingId;
      }

      id = R.id.mPayDetailOrderNum;
      TextView mPayDetailOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailOrderNum == null) {
        break missingId;
      }

      id = R.id.mPayDetailOrderTime;
      TextView mPayDetailOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailOrderTime == null) {
        break missingId;
      }

      id = R.id.mPayDetailOrderTitle;
      TextView mPayDetailOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailOrderTitle == null) {
        break missingId;
      }

      id = R.id.mPayDetailPay;
      TextView mPayDetailPay = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailPay == null) {
        break missingId;
      }

      id = R.id.mPayDetailProductName;
      TextView mPayDetailProductName = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailProductName == null) {
        break missingId;
      }

      // Uses the root itself instead of searching for it, so no null check is needed. The cast
      // throws ClassCastException if the layout's top element is not a ConstraintLayout, but only
      // after the seventeen lookups above have succeeded.
      ConstraintLayout mPayDetailRootView = (ConstraintLayout) rootView;

      id = R.id.mPayDetailSave;
      TextView mPayDetailSave = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailSave == null) {
        break missingId;
      }

      id = R.id.mPayDetailSendEmail;
      TextView mPayDetailSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailSendEmail == null) {
        break missingId;
      }

      id = R.id.mPayDetailServer;
      TextView mPayDetailServer = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailServer == null) {
        break missingId;
      }

      id = R.id.mPayDetailServerToast;
      TextView mPayDetailServerToast = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailServerToast == null) {
        break missingId;
      }

      id = R.id.mPayDetailSize;
      TextView mPayDetailSize = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailSize == null) {
        break missingId;
      }

      id = R.id.mPayDetailTitle;
      TextView mPayDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailTitle == null) {
        break missingId;
      }

      id = R.id.mPayDetailTopBar;
      View mPayDetailTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailTopBar == null) {
        break missingId;
      }
      // The top bar is found as a plain View and then wrapped, so anything TopBarBinding.bind
      // checks in its own children runs before the lookups that follow.
      TopBarBinding binding_mPayDetailTopBar = TopBarBinding.bind(mPayDetailTopBar);

      id = R.id.mPayDetailTypeName;
      TextView mPayDetailTypeName = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailTypeName == null) {
        break missingId;
      }

      id = R.id.mPayDetailUnitPrice;
      TextView mPayDetailUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (mPayDetailUnitPrice == null) {
        break missingId;
      }

      id = R.id.mPayJackTips;
      TextView mPayJackTips = ViewBindings.findChildViewById(rootView, id);
      if (mPayJackTips == null) {
        break missingId;
      }

      id = R.id.mPayWaitToast;
      TextView mPayWaitToast = ViewBindings.findChildViewById(rootView, id);
      if (mPayWaitToast == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block; the argument order must match the
      // constructor's parameter order exactly.
      return new PhotoPayDetailBinding((ConstraintLayout) rootView, mPayDetailBotBg,
          mPayDetailColorList, mPayDetailImageBg, mPayDetailImageBig, mPayDetailImageSmall,
          mPayDetailImageTitle, mPayDetailLayout, mPayDetailLoadingLayout, mPayDetailMenu,
          mPayDetailMenuTitle, mPayDetailMinBg, mPayDetailOrderBg, mPayDetailOrderNum,
          mPayDetailOrderTime, mPayDetailOrderTitle, mPayDetailPay, mPayDetailProductName,
          mPayDetailRootView, mPayDetailSave, mPayDetailSendEmail, mPayDetailServer,
          mPayDetailServerToast, mPayDetailSize, mPayDetailTitle, binding_mPayDetailTopBar,
          mPayDetailTypeName, mPayDetailUnitPrice, mPayJackTips, mPayWaitToast);
    }
    // Example: if mPayDetailMenu is absent, id still equals R.id.mPayDetailMenu when the block is
    // left, getResourceName turns it into its package:type/entry name, and no later lookup was
    // tried. Only the first missing view in this order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull promise, so the failure surfaces at
    // bind time rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
