/*
 * Binds the privacy-consent screen: a ConstraintLayout root with fourteen child views, among them
 * logos, agree and refuse text views, a permission toast layout, an AlignTextView body and several
 * LinearLayouts. inflate loads the layout and hands its root to bind. bind resolves each ID in a
 * fixed order and builds the binding only once all fourteen are present. The first missing ID
 * stops the search and is reported by name in a NullPointerException, so the IDs after it are not
 * checked.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.baseproject.widgets.AlignTextView;
import com.briretra.quickidphoto.R;

public final class PrivacyBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final LinearLayout permissionToastLayout;

  @NonNull
  public final TextView privacyDeal;

  @NonNull
  public final ImageView privacyDealView;

  @NonNull
  public final TextView privacyToast;

  @NonNull
  public final TextView privacyAgree;

  @NonNull
  public final ImageView privacyAppLogo;

  @NonNull
  public final TextView privacyContent;

  /**
   * Declared with the custom AlignTextView type, so the view at privacy_content2 in the layout
   * must be that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AlignTextView privacyContent2;

  @NonNull
  public final TextView privacyRefuse;

  /**
   * Typed only as View, so any widget at privacy_space satisfies it.
   */
  @NonNull
  public final View privacySpace;

  @NonNull
  public final TextView privacyTitleTop;

  @NonNull
  public final LinearLayout privilegeLayout;

  @NonNull
  public final LinearLayout welRootLayout;

  private PrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogo,
      @NonNull LinearLayout permissionToastLayout, @NonNull TextView privacyDeal,
      @NonNull ImageView privacyDealView, @NonNull TextView privacyToast,
      @NonNull TextView privacyAgree, @NonNull ImageView privacyAppLogo,
      @NonNull TextView privacyContent, @NonNull AlignTextView privacyContent2,
      @NonNull TextView privacyRefuse, @NonNull View privacySpace, @NonNull TextView privacyTitleTop,
      @NonNull LinearLayout privilegeLayout, @NonNull LinearLayout welRootLayout) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.permissionToastLayout = permissionToastLayout;
    this.privacyDeal = privacyDeal;
    this.privacyDealView = privacyDealView;
    this.privacyToast = privacyToast;
    this.privacyAgree = privacyAgree;
    this.privacyAppLogo = privacyAppLogo;
    this.privacyContent = privacyContent;
    this.privacyContent2 = privacyContent2;
    this.privacyRefuse = privacyRefuse;
    this.privacySpace = privacySpace;
    this.privacyTitleTop = privacyTitleTop;
    this.privilegeLayout = privilegeLayout;
    this.welRootLayout = welRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from the parent
    // without adding it. The attach below does the adding, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below writes its ID into id before searching. A null result breaks out of this
    // block, skips construction and falls through to the throw, with id still naming the child
    // that failed.
    missingId: {
      // Example: if mAppLogo and mPermissionToastLayout are found but mPrivacyDeal is not, the
      // checks stop at the third step and the exception names mPrivacyDeal; nothing after it is
      // looked up.
      id = R.id.mAppLogo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.mPermissionToastLayout;
      LinearLayout permissionToastLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionToastLayout == null) {
        break missingId;
      }

      id = R.id.mPrivacyDeal;
      TextView privacyDeal = ViewBindings.findChildViewById(rootView, id);
      if (privacyDeal == null) {
        break missingId;
      }

      id = R.id.mPrivacyDealView;
      ImageView privacyDealView = ViewBindings.findChildViewById(rootView, id);
      if (privacyDealView == null) {
        break missingId;
      }

      id = R.id.mPrivacyToast;
      TextView privacyToast = ViewBindings.findChildViewById(rootView, id);
      if (privacyToast == null) {
        break missingId;
      }

      id = R.id.privacy_agree;
      TextView privacyAgree = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgree == null) {
        break missingId;
      }

      id = R.id.privacy_app_logo;
      ImageView privacyAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (privacyAppLogo == null) {
        break missingId;
      }

      id = R.id.privacy_content;
      TextView privacyContent = ViewBindings.findChildViewById(rootView, id);
      if (privacyContent == null) {
        break missingId;
      }

      id = R.id.privacy_content2;
      AlignTextView privacyContent2 = ViewBindings.findChildViewById(rootView, id);
      if (privacyContent2 == null) {
        break missingId;
      }

      id = R.id.privacy_refuse;
      TextView privacyRefuse = ViewBindings.findChildViewById(rootView, id);
      if (privacyRefuse == null) {
        break missingId;
      }

      id = R.id.privacy_space;
      View privacySpace = ViewBindings.findChildViewById(rootView, id);
      if (privacySpace == null) {
        break missingId;
      }

      id = R.id.privacy_title_top;
      TextView privacyTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (privacyTitleTop == null) {
        break missingId;
      }

      id = R.id.privilege_layout;
      LinearLayout privilegeLayout = ViewBindings.findChildViewById(rootView, id);
      if (privilegeLayout == null) {
        break missingId;
      }

      id = R.id.wel_root_layout;
      LinearLayout welRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (welRootLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, and it runs only after all
      // fourteen children have been found.
      return new PrivacyBinding((ConstraintLayout) rootView, appLogo, permissionToastLayout,
          privacyDeal, privacyDealView, privacyToast, privacyAgree, privacyAppLogo, privacyContent,
          privacyContent2, privacyRefuse, privacySpace, privacyTitleTop, privilegeLayout,
          welRootLayout);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
