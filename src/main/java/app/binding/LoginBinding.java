/*
 * Connects the login layout, activity_login, to typed fields for its two text inputs, text views,
 * image views and nested linear and relative layouts. inflate produces the tree and hands its root
 * to bind. bind checks each required child in turn and reaches the private constructor only when
 * all of them are present. The first absent id stops bind with a NullPointerException that names
 * it. The RelativeLayout root serves both as getRoot and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.quickidphoto.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id; bind casts the root, so this is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView dealPrivacy;

  @NonNull
  public final TextView dealService;

  @NonNull
  public final TextView dealText;

  @NonNull
  public final ImageView dealView;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TextView loginDealHe;

  @NonNull
  public final LinearLayout loginNorLayout;

  @NonNull
  public final View loginPhoneLine;

  @NonNull
  public final LinearLayout loginQq;

  /**
   * A separate RelativeLayout found under login_top_layout, not the root.
   */
  @NonNull
  public final RelativeLayout loginTopLayout;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final LinearLayout loginWx;

  @NonNull
  public final ImageView phoneClearView;

  @NonNull
  public final EditText phoneEdit;

  /**
   * Private; only bind creates instances, and only once all nineteen references are in hand.
   */
  private LoginBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView backView, @NonNull EditText codeEdit, @NonNull TextView dealPrivacy,
      @NonNull TextView dealService, @NonNull TextView dealText, @NonNull ImageView dealView,
      @NonNull TextView getCode, @NonNull TextView loginBtn, @NonNull TextView loginDealHe,
      @NonNull LinearLayout loginNorLayout, @NonNull View loginPhoneLine,
      @NonNull LinearLayout loginQq, @NonNull RelativeLayout loginTopLayout,
      @NonNull TextView loginTitle, @NonNull LinearLayout loginWx,
      @NonNull ImageView phoneClearView, @NonNull EditText phoneEdit) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backView = backView;
    this.codeEdit = codeEdit;
    this.dealPrivacy = dealPrivacy;
    this.dealService = dealService;
    this.dealText = dealText;
    this.dealView = dealView;
    this.getCode = getCode;
    this.loginBtn = loginBtn;
    this.loginDealHe = loginDealHe;
    this.loginNorLayout = loginNorLayout;
    this.loginPhoneLine = loginPhoneLine;
    this.loginQq = loginQq;
    this.loginTopLayout = loginTopLayout;
    this.loginTitle = loginTitle;
    this.loginWx = loginWx;
    this.phoneClearView = phoneClearView;
    this.phoneEdit = phoneEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is always false here and parent only shapes the root's layout params; the manual
    // addView below keeps the returned view the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of this layout. The lookup order fixes which id is
   * reported when several are absent: with both login_title and mPhoneEdit missing, the message
   * names login_title.
   */
  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any break leads to the exception below; the return at the end of the block skips it.
    missingId: {
      id = R.id.login_deal_he;
      TextView loginDealHe = ViewBindings.findChildViewById(rootView, id);
      if (loginDealHe == null) {
        break missingId;
      }

      id = R.id.login_nor_layout;
      LinearLayout loginNorLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginNorLayout == null) {
        break missingId;
      }

      id = R.id.login_phone_line;
      View loginPhoneLine = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, though only after the first
      // three lookups have passed.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.login_top_layout;
      RelativeLayout loginTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginTopLayout == null) {
        break missingId;
      }

      id = R.id.mBackView;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.mCodeEdit;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.mDealPrivacy;
      TextView dealPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (dealPrivacy == null) {
        break missingId;
      }

      id = R.id.mDealService;
      TextView dealService = ViewBindings.findChildViewById(rootView, id);
      if (dealService == null) {
        break missingId;
      }

      id = R.id.mDealText;
      TextView dealText = ViewBindings.findChildViewById(rootView, id);
      if (dealText == null) {
        break missingId;
      }

      id = R.id.mDealView;
      ImageView dealView = ViewBindings.findChildViewById(rootView, id);
      if (dealView == null) {
        break missingId;
      }

      id = R.id.mGetCode;
      TextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.mLoginBtn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.mLoginQQ;
      LinearLayout loginQq = ViewBindings.findChildViewById(rootView, id);
      if (loginQq == null) {
        break missingId;
      }

      id = R.id.mLoginWX;
      LinearLayout loginWx = ViewBindings.findChildViewById(rootView, id);
      if (loginWx == null) {
        break missingId;
      }

      id = R.id.mPhoneClearView;
      ImageView phoneClearView = ViewBindings.findChildViewById(rootView, id);
      if (phoneClearView == null) {
        break missingId;
      }

      id = R.id.mPhoneEdit;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      // rootView and contentLayout receive the same object, cast twice.
      return new LoginBinding((RelativeLayout) rootView, contentLayout, backView, codeEdit,
          dealPrivacy, dealService, dealText, dealView, getCode, loginBtn, loginDealHe,
          loginNorLayout, loginPhoneLine, loginQq, loginTopLayout, loginTitle, loginWx,
          phoneClearView, phoneEdit);
    }
    // For example, a missing login_deal_he gives "Missing required view with ID:
    // com.briretra.quickidphoto:id/login_deal_he".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither inflate nor bind declares it; id is the one from the lookup that broke
    // out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
