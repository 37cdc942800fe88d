/*
 * Binds a top-bar view tree, exposing its image, text, line and layout children as typed fields.
 * It has only bind and no inflate, so it works on a tree that other code has already inflated;
 * ActivityCustomSizeBinding calls it on the view it finds under mCustomTopBar. bind checks each
 * child id in a fixed order and either returns a complete binding or throws a NullPointerException
 * naming the first missing id. The root is a RelativeLayout, exposed both through getRoot and
 * through the container field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.quickidphoto.R;

public final class TopBarBinding implements ViewBinding {
  /**
   * The view that bind was called with, cast to RelativeLayout; container points at the same
   * object.
   */
  private final RelativeLayout rootLayout;

  public final ImageView cleanLogo;

  public final ImageView home;

  public final ImageView backView;

  public final ImageView closeView;

  public final ImageView rightView;

  /**
   * Not looked up by id: bind assigns the root view here, so container and getRoot() return one
   * view.
   */
  public final RelativeLayout container;

  public final TextView topLeftTv;

  public final View topLine;

  public final TextView topRightTv;

  public final TextView topTitle;

  public final LinearLayout topVipLayout;

  public final TextView topVipTv;

  public final ImageView topVipView;

  /**
   * Private; only bind constructs instances, and only after every lookup has succeeded.
   */
  private TopBarBinding(RelativeLayout rootLayout, ImageView cleanLogo,
      ImageView home, ImageView backView, ImageView closeView,
      ImageView rightView, RelativeLayout container, TextView topLeftTv,
      View topLine, TextView topRightTv, TextView topTitle,
      LinearLayout topVipLayout, TextView topVipTv, ImageView topVipView) {
    this.rootLayout = rootLayout;
    this.cleanLogo = cleanLogo;
    this.home = home;
    this.backView = backView;
    this.closeView = closeView;
    this.rightView = rightView;
    this.container = container;
    this.topLeftTv = topLeftTv;
    this.topLine = topLine;
    this.topRightTv = topRightTv;
    this.topTitle = topTitle;
    this.topVipLayout = topVipLayout;
    this.topVipTv = topVipTv;
    this.topVipView = topVipView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static TopBarBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // clean_logo is checked first, so it is the id reported when it is missing along with any
      // later ones.
      id = R.id.clean_logo;
      ImageView cleanLogo = ViewBindings.findChildViewById(rootView, id);
      if (cleanLogo == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.mBackView;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.mCloseView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.mRightView;
      ImageView rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a RelativeLayout fails
      // with ClassCastException before mTopLeftTv and the later ids are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.mTopLeftTv;
      TextView topLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (topLeftTv == null) {
        break missingId;
      }

      id = R.id.mTopLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.mTopRightTv;
      TextView topRightTv = ViewBindings.findChildViewById(rootView, id);
      if (topRightTv == null) {
        break missingId;
      }

      id = R.id.mTopTitle;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.mTopVipLayout;
      LinearLayout topVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (topVipLayout == null) {
        break missingId;
      }

      id = R.id.mTopVipTv;
      TextView topVipTv = ViewBindings.findChildViewById(rootView, id);
      if (topVipTv == null) {
        break missingId;
      }

      id = R.id.mTopVipView;
      ImageView topVipView = ViewBindings.findChildViewById(rootView, id);
      if (topVipView == null) {
        break missingId;
      }

      // When a parent binding calls bind, any exception raised in this method propagates out of
      // the parent's bind too, because ActivityCustomSizeBinding does not catch it.
      return new TopBarBinding((RelativeLayout) rootView, cleanLogo, home, backView, closeView,
          rightView, container, topLeftTv, topLine, topRightTv, topTitle, topVipLayout, topVipTv,
          topVipView);
    }
    // id still holds the failed lookup's value here; getResourceName turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
