/*
 * Binds thirteen views of load_status_layout, found under a parent that the layout is inflated
 * straight into. The binding's root is therefore that parent rather than a view of its own.
 * inflate must get a non-null parent: it adds the layout's views to it and then calls bind on the
 * parent. bind resolves each id in a fixed order and throws, naming the first one missing.
 */
package com.briretra.baseproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.baseproject.R;
import com.briretra.baseproject.widgets.MyLottieView;

public final class LoadStatusLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever view bind was given; no cast is made, so any
   * View type is accepted as root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final ImageView loadingView;

  /**
   * The lookup's generic result is assigned to MyLottieView, so a view with this id of another
   * class throws ClassCastException in bind rather than giving null.
   */
  @NonNull
  public final MyLottieView lottieView;

  @NonNull
  public final RelativeLayout lsDataNoneLayout;

  @NonNull
  public final TextView lsDataNoneText;

  @NonNull
  public final ImageView lsDataNoneView;

  @NonNull
  public final RelativeLayout lsErrorLayout;

  @NonNull
  public final TextView lsErrorText;

  @NonNull
  public final ImageView lsErrorView;

  @NonNull
  public final RelativeLayout lsLoadingLayout;

  @NonNull
  public final RelativeLayout lsWifitNoneLayout;

  private LoadStatusLayoutBinding(@NonNull View rootView, @NonNull TextView errorTv,
      @NonNull ImageView imageView, @NonNull TextView loadingTv, @NonNull ImageView loadingView,
      @NonNull MyLottieView lottieView, @NonNull RelativeLayout lsDataNoneLayout,
      @NonNull TextView lsDataNoneText, @NonNull ImageView lsDataNoneView,
      @NonNull RelativeLayout lsErrorLayout, @NonNull TextView lsErrorText,
      @NonNull ImageView lsErrorView, @NonNull RelativeLayout lsLoadingLayout,
      @NonNull RelativeLayout lsWifitNoneLayout) {
    this.rootView = rootView;
    this.errorTv = errorTv;
    this.imageView = imageView;
    this.loadingTv = loadingTv;
    this.loadingView = loadingView;
    this.lottieView = lottieView;
    this.lsDataNoneLayout = lsDataNoneLayout;
    this.lsDataNoneText = lsDataNoneText;
    this.lsDataNoneView = lsDataNoneView;
    this.lsErrorLayout = lsErrorLayout;
    this.lsErrorText = lsErrorText;
    this.lsErrorView = lsErrorView;
    this.lsLoadingLayout = lsLoadingLayout;
    this.lsWifitNoneLayout = lsWifitNoneLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // bind below runs on the parent itself, so a null parent is rejected at once with a
    // NullPointerException whose message is parent, before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so the views are children of parent
    // before bind searches it; calling this twice on one parent adds the views a second time.
    inflater.inflate(R.layout.load_status_layout, parent);
    // Binds parent, not the inflated view, so getRoot returns the caller's own ViewGroup and the
    // lookups cover everything under it, including views that were there before.
    return bind(parent);
  }

  @NonNull
  public static LoadStatusLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    // The thirteen lookups follow declaration order; if ls_error_text and lottie_view are both
    // missing, lottie_view is checked first and is the id named in the exception.
    missingId: {
      id = R.id.error_Tv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading_Tv;
      TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      MyLottieView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.ls_data_none_layout;
      RelativeLayout lsDataNoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (lsDataNoneLayout == null) {
        break missingId;
      }

      id = R.id.ls_data_none_text;
      TextView lsDataNoneText = ViewBindings.findChildViewById(rootView, id);
      if (lsDataNoneText == null) {
        break missingId;
      }

      id = R.id.ls_data_none_view;
      ImageView lsDataNoneView = ViewBindings.findChildViewById(rootView, id);
      if (lsDataNoneView == null) {
        break missingId;
      }

      id = R.id.ls_error_layout;
      RelativeLayout lsErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (lsErrorLayout == null) {
        break missingId;
      }

      id = R.id.ls_error_text;
      TextView lsErrorText = ViewBindings.findChildViewById(rootView, id);
      if (lsErrorText == null) {
        break missingId;
      }

      id = R.id.ls_error_view;
      ImageView lsErrorView = ViewBindings.findChildViewById(rootView, id);
      if (lsErrorView == null) {
        break missingId;
      }

      id = R.id.ls_loading_layout;
      RelativeLayout lsLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (lsLoadingLayout == null) {
        break missingId;
      }

      id = R.id.ls_wifit_none_layout;
      RelativeLayout lsWifitNoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (lsWifitNoneLayout == null) {
        break missingId;
      }

      // rootView is stored without a cast, since any View may serve as the root here.
      return new LoadStatusLayoutBinding(rootView, errorTv, imageView, loadingTv, loadingView,
          lottieView, lsDataNoneLayout, lsDataNoneText, lsDataNoneView, lsErrorLayout, lsErrorText,
          lsErrorView, lsLoadingLayout, lsWifitNoneLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
