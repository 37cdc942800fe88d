/*
 * Gives typed access to each view of the activity_custom_size_config layout, including a Banner
 * from an outside library, a LoadStatusLayout and many text, image and layout children. The two
 * inflate methods build the tree from that layout and pass its root to bind. bind finds each
 * required child in a fixed order and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find. The root is exposed twice, through
 * getRoot and as contentLayout. Beyond these final references the class holds no state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.baseproject.widgets.LoadStatusLayout;
import com.briretra.quickidphoto.R;
import com.youth.banner.Banner;

public final class ActivityCustomSizeConfigBinding implements ViewBinding {
  /**
   * The layout root as passed to bind; contentLayout refers to the same object.
   */
  private final ConstraintLayout rootView;

  public final View botBg;

  public final TextView configAlbum;

  public final ImageView configBack;

  /**
   * The binding only hands over the Banner instance; any setup it needs, such as an adapter, is
   * left to the caller.
   */
  public final Banner configBanner;

  public final ImageView configCameraIcon;

  public final TextView configColor;

  public final LinearLayout configLayout;

  public final LinearLayout configLayout1;

  public final LinearLayout configLayout2;

  public final View configLine1;

  public final View configLine2;

  /**
   * Taken from the base project package; the binding does no setup on it beyond the lookup.
   */
  public final LoadStatusLayout configLoadingLayout;

  public final TextView configName;

  public final TextView configOther;

  public final TextView configOtherTv;

  public final TextView configPixelText;

  public final TextView configPixelZw;

  public final TextView configResolutionText;

  public final TextView configResolutionZw;

  /**
   * Not a child lookup: bind sets this to the root view itself, so for every instance
   * contentLayout is the same object getRoot returns.
   */
  public final ConstraintLayout contentLayout;

  public final TextView configSizeText;

  public final TextView configSizeZw;

  public final ImageView configSupItem1;

  public final ImageView configSupItem2;

  public final TextView configSupText1;

  public final TextView configSupText2;

  public final TextView configTakePhoto;

  public final TextView configTitle;

  public final FrameLayout configTopLayout;

  public final View configTopSpace;

  public final View secondBg;

  public final View thirdBg;

  /**
   * The argument order must match the order bind passes them in. Neighbours of the same type, such
   * as configLine1 and configLine2 or the many TextViews, would land in the wrong fields if
   * swapped, and the compiler would not notice.
   */
  private ActivityCustomSizeConfigBinding(ConstraintLayout rootView, View botBg,
      TextView configAlbum, ImageView configBack, Banner configBanner,
      ImageView configCameraIcon, TextView configColor,
      LinearLayout configLayout, LinearLayout configLayout1,
      LinearLayout configLayout2, View configLine1, View configLine2,
      LoadStatusLayout configLoadingLayout, TextView configName,
      TextView configOther, TextView configOtherTv,
      TextView configPixelText, TextView configPixelZw,
      TextView configResolutionText, TextView configResolutionZw,
      ConstraintLayout contentLayout, TextView configSizeText,
      TextView configSizeZw, ImageView configSupItem1,
      ImageView configSupItem2, TextView configSupText1,
      TextView configSupText2, TextView configTakePhoto,
      TextView configTitle, FrameLayout configTopLayout,
      View configTopSpace, View secondBg, View thirdBg) {
    this.rootView = rootView;
    this.botBg = botBg;
    this.configAlbum = configAlbum;
    this.configBack = configBack;
    this.configBanner = configBanner;
    this.configCameraIcon = configCameraIcon;
    this.configColor = configColor;
    this.configLayout = configLayout;
    this.configLayout1 = configLayout1;
    this.configLayout2 = configLayout2;
    this.configLine1 = configLine1;
    this.configLine2 = configLine2;
    this.configLoadingLayout = configLoadingLayout;
    this.configName = configName;
    this.configOther = configOther;
    this.configOtherTv = configOtherTv;
    this.configPixelText = configPixelText;
    this.configPixelZw = configPixelZw;
    this.configResolutionText = configResolutionText;
    this.configResolutionZw = configResolutionZw;
    this.contentLayout = contentLayout;
    this.configSizeText = configSizeText;
    this.configSizeZw = configSizeZw;
    this.configSupItem1 = configSupItem1;
    this.configSupItem2 = configSupItem2;
    this.configSupText1 = configSupText1;
    this.configSupText2 = configSupText2;
    this.configTakePhoto = configTakePhoto;
    this.configTitle = configTitle;
    this.configTopLayout = configTopLayout;
    this.configTopSpace = configTopSpace;
    this.secondBg = secondBg;
    this.thirdBg = thirdBg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root's layout params are not applied to
   * any container.
   */
  public static ActivityCustomSizeConfigBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCustomSizeConfigBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the value returned is this layout's root; when attaching is
    // requested, it happens on the next lines.
    View root = inflater.inflate(R.layout.activity_custom_size_config, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    // The root is attached before bind checks it, so a missing id throws with the view already
    // inside parent.
    return bind(root);
  }

  /**
   * Returns only fully populated bindings; a missing or wrongly typed view ends in an exception,
   * never in a null field.
   */
  public static ActivityCustomSizeConfigBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookups run in constructor field order, so when several ids are absent the message
      // names the earliest in this sequence. For example, with both mConfigAlbum and mThirdBg
      // missing, it names mConfigAlbum.
      id = R.id.mBotBg;
      View botBg = ViewBindings.findChildViewById(rootView, id);
      if (botBg == null) {
        break missingId;
      }

      id = R.id.mConfigAlbum;
      TextView configAlbum = ViewBindings.findChildViewById(rootView, id);
      if (configAlbum == null) {
        break missingId;
      }

      id = R.id.mConfigBack;
      ImageView configBack = ViewBindings.findChildViewById(rootView, id);
      if (configBack == null) {
        break missingId;
      }

      id = R.id.mConfigBanner;
      // The generic lookup is cast to Banner at this assignment, so a view of another type under
      // mConfigBanner fails with ClassCastException instead of the missing-id message.
      Banner configBanner = ViewBindings.findChildViewById(rootView, id);
      if (configBanner == null) {
        break missingId;
      }

      id = R.id.mConfigCameraIcon;
      ImageView configCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (configCameraIcon == null) {
        break missingId;
      }

      id = R.id.mConfigColor;
      TextView configColor = ViewBindings.findChildViewById(rootView, id);
      if (configColor == null) {
        break missingId;
      }

      id = R.id.mConfigLayout;
      LinearLayout configLayout = ViewBindings.findChildViewById(rootView, id);
      if (configLayout == null) {
        break missingId;
      }

      id = R.id.mConfigLayout1;
      LinearLayout configLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (configLayout1 == null) {
        break missingId;
      }

      id = R.id.mConfigLayout2;
      LinearLayout configLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (configLayout2 == null) {
        break missingId;
      }

      id = R.id.mConfigLine1;
      View configLine1 = ViewBindings.findChildViewById(rootView, id);
      if (configLine1 == null) {
        break missingId;
      }

      id = R.id.mConfigLine2;
      View configLine2 = ViewBindings.findChildViewById(rootView, id);
      if (configLine2 == null) {
        break missingId;
      }

      id = R.id.mConfigLoadingLayout;
      // The same rule applies here: the found view must really be a LoadStatusLayout, or the
      // assignment throws ClassCastException.
      LoadStatusLayout configLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (configLoadingLayout == null) {
        break missingId;
      }

      id = R.id.mConfigName;
      TextView configName = ViewBindings.findChildViewById(rootView, id);
      if (configName == null) {
        break missingId;
      }

      id = R.id.mConfigOther;
      TextView configOther = ViewBindings.findChildViewById(rootView, id);
      if (configOther == null) {
        break missingId;
      }

      id = R.id.mConfigOtherTv;
      TextView configOtherTv = ViewBindings.findChildViewById(rootView, id);
      if (configOtherTv == null) {
        break missingId;
      }

      id = R.id.mConfigPixelText;
      TextView configPixelText = ViewBindings.findChildViewById(rootView, id);
      if (configPixelText == null) {
        break missingId;
      }

      id = R.id.mConfigPixelZw;
      TextView configPixelZw = ViewBindings.findChildViewById(rootView, id);
      if (configPixelZw == null) {
        break missingId;
      }

      id = R.id.mConfigResolutionText;
      TextView configResolutionText = ViewBindings.findChildViewById(rootView, id);
      if (configResolutionText == null) {
        break missingId;
      }

      id = R.id.mConfigResolutionZw;
      TextView configResolutionZw = ViewBindings.findChildViewById(rootView, id);
      if (configResolutionZw == null) {
        break missingId;
      }

      // The root is cast partway through the lookups. If the layout root is not a
      // ConstraintLayout, bind fails with ClassCastException before the ids below are checked, and
      // no missing-id message is produced for them.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.mConfigSizeText;
      TextView configSizeText = ViewBindings.findChildViewById(rootView, id);
      if (configSizeText == null) {
        break missingId;
      }

      id = R.id.mConfigSizeZw;
      TextView configSizeZw = ViewBindings.findChildViewById(rootView, id);
      if (configSizeZw == null) {
        break missingId;
      }

      id = R.id.mConfigSupItem1;
      ImageView configSupItem1 = ViewBindings.findChildViewById(rootView, id);
      if (configSupItem1 == null) {
        break missingId;
      }

      id = R.id.mConfigSupItem2;
      ImageView configSupItem2 = ViewBindings.findChildViewById(rootView, id);
      if (configSupItem2 == null) {
        break missingId;
      }

      id = R.id.mConfigSupText1;
      TextView configSupText1 = ViewBindings.findChildViewById(rootView, id);
      if (configSupText1 == null) {
        break missingId;
      }

      id = R.id.mConfigSupText2;
      TextView configSupText2 = ViewBindings.findChildViewById(rootView, id);
      if (configSupText2 == null) {
        break missingId;
      }

      id = R.id.mConfigTakePhoto;
      TextView configTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (configTakePhoto == null) {
        break missingId;
      }

      id = R.id.mConfigTitle;
      TextView configTitle = ViewBindings.findChildViewById(rootView, id);
      if (configTitle == null) {
        break missingId;
      }

      id = R.id.mConfigTopLayout;
      FrameLayout configTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (configTopLayout == null) {
        break missingId;
      }

      id = R.id.mConfigTopSpace;
      View configTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (configTopSpace == null) {
        break missingId;
      }

      id = R.id.mSecondBg;
      View secondBg = ViewBindings.findChildViewById(rootView, id);
      if (secondBg == null) {
        break missingId;
      }

      id = R.id.mThirdBg;
      View thirdBg = ViewBindings.findChildViewById(rootView, id);
      if (thirdBg == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. It is the same object already held in
      // contentLayout, so both fields refer to one view.
      return new ActivityCustomSizeConfigBinding((ConstraintLayout) rootView, botBg, configAlbum,
          configBack, configBanner, configCameraIcon, configColor, configLayout, configLayout1,
          configLayout2, configLine1, configLine2, configLoadingLayout, configName, configOther,
          configOtherTv, configPixelText, configPixelZw, configResolutionText, configResolutionZw,
          contentLayout, configSizeText, configSizeZw, configSupItem1, configSupItem2,
          configSupText1, configSupText2, configTakePhoto, configTitle, configTopLayout,
          configTopSpace, secondBg, thirdBg);
    }
    // Only reached by a break, with id left at the failed lookup; getResourceName expands it into
    // its full resource name, so a missing mThirdBg is reported by name rather than as a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing a NullPointerException leaves the message prefix as the only way for callers to
    // tell this failure apart from other null errors.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
