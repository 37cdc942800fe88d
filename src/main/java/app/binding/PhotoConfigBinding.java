/*
 * Holds typed references to the views of one inflated photo-configuration layout, so callers reach
 * each view through a field instead of repeated lookups. Instances come only from bind. The
 * inflate overloads first inflate the layout and then pass its root to bind, while bind can also
 * be called on a tree inflated elsewhere. bind resolves every required child id in a fixed order
 * and throws on the first one it cannot find, so any existing binding has every field filled. All
 * fields are final and point into the same view tree, whose root getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.baseproject.widgets.LoadStatusLayout;
import com.briretra.quickidphoto.R;
import com.youth.banner.Banner;

/**
 * A view binding class for the layout file R.layout.activity_photo_config.
 *
 * <p>The binding allows access to the view hierarchy in a typesafe way, without having the need to
 * use findViewById() or similar methods. For each view in the layout file, the binding class
 * contains a public, final field.
 */
public final class PhotoConfigBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View mBotBg;

  @NonNull
  public final TextView mConfigAlbum;

  @NonNull
  public final ImageView mConfigBack;

  @NonNull
  public final Banner mConfigBanner;

  @NonNull
  public final ImageView mConfigCameraIcon;

  @NonNull
  public final TextView mConfigColor;

  @NonNull
  public final LinearLayout mConfigLayout;

  @NonNull
  public final LinearLayout mConfigLayout1;

  @NonNull
  public final LinearLayout mConfigLayout2;

  @NonNull
  public final View mConfigLine1;

  @NonNull
  public final View mConfigLine2;

  @NonNull
  public final LoadStatusLayout mConfigLoadingLayout;

  @NonNull
  public final TextView mConfigName;

  @NonNull
  public final TextView mConfigOther;

  @NonNull
  public final TextView mConfigOtherTv;

  @NonNull
  public final TextView mConfigPixelText;

  @NonNull
  public final TextView mConfigPixelZw;

  @NonNull
  public final TextView mConfigResolutionText;

  @NonNull
  public final TextView mConfigResolutionZw;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView mConfigSize;

  @NonNull
  public final TextView mConfigSizeText;

  @NonNull
  public final TextView mConfigSizeTv;

  @NonNull
  public final TextView mConfigSizeZw;

  @NonNull
  public final ImageView mConfigSupItem1;

  @NonNull
  public final ImageView mConfigSupItem2;

  @NonNull
  public final TextView mConfigSupText1;

  @NonNull
  public final TextView mConfigSupText2;

  @NonNull
  public final TextView mConfigTakePhoto;

  @NonNull
  public final TextView mConfigTitle;

  @NonNull
  public final FrameLayout mConfigTopLayout;

  @NonNull
  public final View mConfigTopSpace;

  @NonNull
  public final View mSecondBg;

  @NonNull
  public final View mThirdBg;

  /**
   * Private so that only bind can build an instance, after it has checked each view for null. Each
   * parameter goes into the same-named field, and rootView and contentLayout receive the same
   * object.
   */
  private PhotoConfigBinding(@NonNull ConstraintLayout rootView, @NonNull View mBotBg,
      @NonNull TextView mConfigAlbum, @NonNull ImageView mConfigBack, @NonNull Banner mConfigBanner,
      @NonNull ImageView mConfigCameraIcon, @NonNull TextView mConfigColor,
      @NonNull LinearLayout mConfigLayout, @NonNull LinearLayout mConfigLayout1,
      @NonNull LinearLayout mConfigLayout2, @NonNull View mConfigLine1, @NonNull View mConfigLine2,
      @NonNull LoadStatusLayout mConfigLoadingLayout, @NonNull TextView mConfigName,
      @NonNull TextView mConfigOther, @NonNull TextView mConfigOtherTv,
      @NonNull TextView mConfigPixelText, @NonNull TextView mConfigPixelZw,
      @NonNull TextView mConfigResolutionText, @NonNull TextView mConfigResolutionZw,
      @NonNull ConstraintLayout contentLayout,
      @NonNull TextView mConfigSize, @NonNull TextView mConfigSizeText, @NonNull TextView mConfigSizeTv,
      @NonNull TextView mConfigSizeZw, @NonNull ImageView mConfigSupItem1,
      @NonNull ImageView mConfigSupItem2, @NonNull TextView mConfigSupText1,
      @NonNull TextView mConfigSupText2, @NonNull TextView mConfigTakePhoto,
      @NonNull TextView mConfigTitle, @NonNull FrameLayout mConfigTopLayout,
      @NonNull View mConfigTopSpace, @NonNull View mSecondBg, @NonNull View mThirdBg) {
    // Plain assignments with no validation, because bind has already rejected every missing view
    // before calling this constructor.
    this.rootView = rootView;
    this.mBotBg = mBotBg;
    this.mConfigAlbum = mConfigAlbum;
    this.mConfigBack = mConfigBack;
    this.mConfigBanner = mConfigBanner;
    this.mConfigCameraIcon = mConfigCameraIcon;
    this.mConfigColor = mConfigColor;
    this.mConfigLayout = mConfigLayout;
    this.mConfigLayout1 = mConfigLayout1;
    this.mConfigLayout2 = mConfigLayout2;
    this.mConfigLine1 = mConfigLine1;
    this.mConfigLine2 = mConfigLine2;
    this.mConfigLoadingLayout = mConfigLoadingLayout;
    this.mConfigName = mConfigName;
    this.mConfigOther = mConfigOther;
    this.mConfigOtherTv = mConfigOtherTv;
    this.mConfigPixelText = mConfigPixelText;
    this.mConfigPixelZw = mConfigPixelZw;
    this.mConfigResolutionText = mConfigResolutionText;
    this.mConfigResolutionZw = mConfigResolutionZw;
    this.contentLayout = contentLayout;
    this.mConfigSize = mConfigSize;
    this.mConfigSizeText = mConfigSizeText;
    this.mConfigSizeTv = mConfigSizeTv;
    this.mConfigSizeZw = mConfigSizeZw;
    this.mConfigSupItem1 = mConfigSupItem1;
    this.mConfigSupItem2 = mConfigSupItem2;
    this.mConfigSupText1 = mConfigSupText1;
    this.mConfigSupText2 = mConfigSupText2;
    this.mConfigTakePhoto = mConfigTakePhoto;
    this.mConfigTitle = mConfigTitle;
    this.mConfigTopLayout = mConfigTopLayout;
    this.mConfigTopSpace = mConfigTopSpace;
    this.mSecondBg = mSecondBg;
    this.mThirdBg = mThirdBg;
  }

  /**
   * Returns the stored root unchanged. For instances made by inflate this is the freshly inflated
   * view, and it is attached to a parent only when attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attachment, so the caller must place getRoot() into
   * a container or set it as content itself.
   */
  @NonNull
  public static PhotoConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is then called on it directly.
   */
  @NonNull
  public static PhotoConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false even when attaching, so the inflater returns the layout's own
    // root rather than the parent. parent is still passed so the root can get layout params suited
    // to it.
    View root = inflater.inflate(R.layout.activity_photo_config, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the layout's root view, which bind needs
      // in order to search its children and to cast it to ConstraintLayout.
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent whenever attachToParent was
    // true.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains every id looked up below, each as a view of
   * the declared type. A missing id ends in a NullPointerException. A wrong view type or a root of
   * another class ends in a ClassCastException.
   */
  @NonNull
  public static PhotoConfigBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported below.
    int id;
    // Labeled block: each step writes its id into id before searching, so a break leaves id naming
    // exactly the view that was absent. Only a pass with no break reaches the return inside the
    // block.
    missingId: {
      id = R.id.mBotBg;
      // findChildViewById returns null when no child carries the id. The result is cast to the
      // local's declared type at assignment, so a view of another class under this id throws
      // ClassCastException.
      View mBotBg = ViewBindings.findChildViewById(rootView, id);
      if (mBotBg == null) {
        break missingId;
      }

      id = R.id.mConfigAlbum;
      TextView mConfigAlbum = ViewBindings.findChildViewById(rootView, id);
      if (mConfigAlbum == null) {
        break missingId;
      }

      id = R.id.mConfigBack;
      ImageView mConfigBack = ViewBindings.findChildViewById(rootView, id);
      if (mConfigBack == null) {
        break missingId;
      }

      id = R.id.mConfigBanner;
      Banner mConfigBanner = ViewBindings.findChildViewById(rootView, id);
      if (mConfigBanner == null) {
        break missingId;
      }

      id = R.id.mConfigCameraIcon;
      ImageView mConfigCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (mConfigCameraIcon == null) {
        break missingId;
      }

      id = R.id.mConfigColor;
      TextView mConfigColor = ViewBindings.findChildViewById(rootView, id);
      if (mConfigColor == null) {
        break missingId;
      }

      id = R.id.mConfigLayout;
      LinearLayout mConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (mConfigLayout == null) {
        break missingId;
      }

      id = R.id.mConfigLayout1;
      LinearLayout mConfigLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (mConfigLayout1 == null) {
        break missingId;
      }

      id = R.id.mConfigLayout2;
      LinearLayout mConfigLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (mConfigLayout2 == null) {
        break missingId;
      }

      id = R.id.mConfigLine1;
      View mConfigLine1 = ViewBindings.findChildViewById(rootView, id);
      if (mConfigLine1 == null) {
        break missingId;
      }

      id = R.id.mConfigLine2;
      View mConfigLine2 = ViewBindings.findChildViewById(rootView, id);
      if (mConfigLine2 == null) {
        break missingId;
      }

      id = R.id.mConfigLoadingLayout;
      LoadStatusLayout mConfigLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (mConfigLoadingLayout == null) {
        break missingId;
      }

      id = R.id.mConfigName;
      TextView mConfigName = ViewBindings.findChildViewById(rootView, id);
      if (mConfigName == null) {
        break missingId;
      }

      id = R.id.mConfigOther;
      TextView mConfigOther = ViewBindings.findChildViewById(rootView, id);
      if (mConfigOther == null) {
        break missingId;
      }

      id = R.id.mConfigOtherTv;
      TextView mConfigOtherTv = ViewBindings.findChildViewById(rootView, id);
      if (mConfigOtherTv == null) {
        break missingId;
      }

      id = R.id.mConfigPixelText;
      TextView mConfigPixelText = ViewBindings.findChildViewById(rootView, id);
      if (mConfigPixelText == null) {
        break missingId;
      }

      id = R.id.mConfigPixelZw;
      TextView mConfigPixelZw = ViewBindings.findChildViewById(rootView, id);
      if (mConfigPixelZw == null) {
        break missingId;
      }

      id = R.id.mConfigResolutionText;
      TextView mConfigResolutionText = ViewBindings.findChildViewById(rootView, id);
      if (mConfigResolutionText == null) {
        break missingId;
      }

      id = R.id.mConfigResolutionZw;
      TextView mConfigResolutionZw = ViewBindings.findChildViewById(rootView, id);
      if (mConfigResolutionZw == null) {
        break missingId;
      }

      // Not a lookup: the root itself serves as contentLayout. A root that is not a
      // ConstraintLayout fails at this cast, but only after all the lookups above have succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.mConfigSize;
      TextView mConfigSize = ViewBindings.findChildViewById(rootView, id);
      if (mConfigSize == null) {
        break missingId;
      }

      id = R.id.mConfigSizeText;
      TextView mConfigSizeText = ViewBindings.findChildViewById(rootView, id);
      if (mConfigSizeText == null) {
        break missingId;
      }

      id = R.id.mConfigSizeTv;
      TextView mConfigSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (mConfigSizeTv == null) {
        break missingId;
      }

      id = R.id.mConfigSizeZw;
      TextView mConfigSizeZw = ViewBindings.findChildViewById(rootView, id);
      if (mConfigSizeZw == null) {
        break missingId;
      }

      id = R.id.mConfigSupItem1;
      ImageView mConfigSupItem1 = ViewBindings.findChildViewById(rootView, id);
      if (mConfigSupItem1 == null) {
        break missingId;
      }

      id = R.id.mConfigSupItem2;
      ImageView mConfigSupItem2 = ViewBindings.findChildViewById(rootView, id);
      if (mConfigSupItem2 == null) {
        break missingId;
      }

      id = R.id.mConfigSupText1;
      TextView mConfigSupText1 = ViewBindings.findChildViewById(rootView, id);
      if (mConfigSupText1 == null) {
        break missingId;
      }

      id = R.id.mConfigSupText2;
      TextView mConfigSupText2 = ViewBindings.findChildViewById(rootView, id);
      if (mConfigSupText2 == null) {
        break missingId;
      }

      id = R.id.mConfigTakePhoto;
      TextView mConfigTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (mConfigTakePhoto == null) {
        break missingId;
      }

      id = R.id.mConfigTitle;
      TextView mConfigTitle = ViewBindings.findChildViewById(rootView, id);
      if (mConfigTitle == null) {
        break missingId;
      }

      id = R.id.mConfigTopLayout;
      FrameLayout mConfigTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (mConfigTopLayout == null) {
        break missingId;
      }

      id = R.id.mConfigTopSpace;
      View mConfigTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (mConfigTopSpace == null) {
        break missingId;
      }

      id = R.id.mSecondBg;
      View mSecondBg = ViewBindings.findChildViewById(rootView, id);
      if (mSecondBg == null) {
        break missingId;
      }

      // The last required view. Even when every earlier lookup succeeded, a missing view here
      // still reaches the throw below.
      id = R.id.mThirdBg;
      View mThirdBg = ViewBindings.findChildViewById(rootView, id);
      if (mThirdBg == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. rootView is cast again for the private
      // root field, which makes it the same object as contentLayout.
      return new PhotoConfigBinding((ConstraintLayout) rootView, mBotBg, mConfigAlbum, mConfigBack,
          mConfigBanner, mConfigCameraIcon, mConfigColor, mConfigLayout, mConfigLayout1,
          mConfigLayout2, mConfigLine1, mConfigLine2, mConfigLoadingLayout, mConfigName,
          mConfigOther, mConfigOtherTv, mConfigPixelText, mConfigPixelZw, mConfigResolutionText,
          mConfigResolutionZw, contentLayout, mConfigSize, mConfigSizeText, mConfigSizeTv,
          mConfigSizeZw, mConfigSupItem1, mConfigSupItem2, mConfigSupText1, mConfigSupText2,
          mConfigTakePhoto, mConfigTitle, mConfigTopLayout, mConfigTopSpace, mSecondBg, mThirdBg);
    }
    // Runs only after a break, with id still holding the last id tried. getResourceName turns it
    // into a full name of the form package:id/entry, so a missing mConfigAlbum gives a name ending
    // in id/mConfigAlbum.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first absent view in lookup order; views later in the sequence
    // are never checked once one is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
