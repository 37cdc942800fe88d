/*
 * Binds a screen with a banner, album and take-photo controls, a failure-reason text and a result
 * area, all under a ConstraintLayout root. inflate loads the layout and passes its root to bind,
 * which resolves sixteen child IDs in a fixed order and throws a NullPointerException naming the
 * first one missing. contentLayout is not looked up like the other fields: it is the root view
 * itself, so contentLayout and getRoot() return the same object.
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

import com.briretra.quickidphoto.R;
import com.youth.banner.Banner;

/**
 * Every public field is final and set once by the private constructor, which only bind calls, so
 * no instance can exist with a view missing.
 */
public final class UnqualifiedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, as are resultLine1, resultTopBg and secondBg, so any widget class at
   * these IDs is accepted.
   */
  @NonNull
  public final View botBg;

  @NonNull
  public final TextView configAlbum;

  /**
   * Typed as the library Banner class, so the view at mConfigBanner must be that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final Banner configBanner;

  @NonNull
  public final ImageView configCameraIcon;

  @NonNull
  public final TextView configTakePhoto;

  @NonNull
  public final TextView failReason;

  /**
   * The same object as rootView, exposed under its own public name.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView resultBack;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final ImageView resultIv;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final View resultLine1;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final View resultTopBg;

  @NonNull
  public final FrameLayout resultTopLayout;

  @NonNull
  public final TextView resultTv;

  @NonNull
  public final View secondBg;

  private UnqualifiedBinding(@NonNull ConstraintLayout rootView, @NonNull View botBg,
      @NonNull TextView configAlbum, @NonNull Banner configBanner,
      @NonNull ImageView configCameraIcon, @NonNull TextView configTakePhoto,
      @NonNull TextView failReason, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView resultBack, @NonNull ImageView resultIcon, @NonNull ImageView resultIv,
      @NonNull LinearLayout resultLayout, @NonNull View resultLine1, @NonNull TextView resultTitle,
      @NonNull View resultTopBg, @NonNull FrameLayout resultTopLayout, @NonNull TextView resultTv,
      @NonNull View secondBg) {
    this.rootView = rootView;
    this.botBg = botBg;
    this.configAlbum = configAlbum;
    this.configBanner = configBanner;
    this.configCameraIcon = configCameraIcon;
    this.configTakePhoto = configTakePhoto;
    this.failReason = failReason;
    this.contentLayout = contentLayout;
    this.resultBack = resultBack;
    this.resultIcon = resultIcon;
    this.resultIv = resultIv;
    this.resultLayout = resultLayout;
    this.resultLine1 = resultLine1;
    this.resultTitle = resultTitle;
    this.resultTopBg = resultTopBg;
    this.resultTopLayout = resultTopLayout;
    this.resultTv = resultTv;
    this.secondBg = secondBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnqualifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is neither attached nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnqualifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is attached by hand below when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_unqualified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnqualifiedBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that a break out of this block leaves the missing
    // child's ID for the message after it.
    missingId: {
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

      id = R.id.mConfigBanner;
      Banner configBanner = ViewBindings.findChildViewById(rootView, id);
      if (configBanner == null) {
        break missingId;
      }

      id = R.id.mConfigCameraIcon;
      ImageView configCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (configCameraIcon == null) {
        break missingId;
      }

      id = R.id.mConfigTakePhoto;
      TextView configTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (configTakePhoto == null) {
        break missingId;
      }

      id = R.id.mFailReason;
      TextView failReason = ViewBindings.findChildViewById(rootView, id);
      if (failReason == null) {
        break missingId;
      }

      // No lookup here: the root is cast before the remaining lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException at this point rather than after all
      // sixteen children are found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Example: with mBotBg through mFailReason present but mResultBack absent, the cast above
      // has already run and the exception names mResultBack.
      id = R.id.mResultBack;
      ImageView resultBack = ViewBindings.findChildViewById(rootView, id);
      if (resultBack == null) {
        break missingId;
      }

      id = R.id.mResultIcon;
      ImageView resultIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.mResultIv;
      ImageView resultIv = ViewBindings.findChildViewById(rootView, id);
      if (resultIv == null) {
        break missingId;
      }

      id = R.id.mResultLayout;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.mResultLine1;
      View resultLine1 = ViewBindings.findChildViewById(rootView, id);
      if (resultLine1 == null) {
        break missingId;
      }

      id = R.id.mResultTitle;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.mResultTopBg;
      View resultTopBg = ViewBindings.findChildViewById(rootView, id);
      if (resultTopBg == null) {
        break missingId;
      }

      id = R.id.mResultTopLayout;
      FrameLayout resultTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultTopLayout == null) {
        break missingId;
      }

      id = R.id.mResultTv;
      TextView resultTv = ViewBindings.findChildViewById(rootView, id);
      if (resultTv == null) {
        break missingId;
      }

      id = R.id.mSecondBg;
      View secondBg = ViewBindings.findChildViewById(rootView, id);
      if (secondBg == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field; both casts yield the same
      // object.
      return new UnqualifiedBinding((ConstraintLayout) rootView, botBg, configAlbum, configBanner,
          configCameraIcon, configTakePhoto, failReason, contentLayout, resultBack, resultIcon,
          resultIv, resultLayout, resultLine1, resultTitle, resultTopBg, resultTopLayout, resultTv,
          secondBg);
    }
    // getResourceName maps the integer ID to its package:type/entry name so the message shows a
    // readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
