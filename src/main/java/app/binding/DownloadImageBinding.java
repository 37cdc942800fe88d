/*
 * Ties the download-image layout, activity_download_image, to typed fields for its text views,
 * image views, plain views, a color list, a segment tab bar and a nested top-bar binding. inflate
 * builds the view tree and passes its root to bind. bind looks up each required child by id in a
 * fixed order and stops at the first one absent. Only when every lookup succeeds does bind call
 * the private constructor, so no half-filled binding is returned; a missing child ends bind with a
 * NullPointerException naming its id.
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

import com.flyco.tablayout.SegmentTabLayout;
import com.briretra.quickidphoto.R;

/**
 * Every field is final and set once by the constructor, so one binding describes exactly one
 * inflated tree for its whole life.
 */
public final class DownloadImageBinding implements ViewBinding {
  /**
   * Same object as contentLayout; it stays private and is exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind casts the root itself, so this field and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final View downloadHdLine;

  @NonNull
  public final TextView downloadHdTv;

  @NonNull
  public final TextView downloadImageInfo;

  @NonNull
  public final ImageView downloadImageList;

  @NonNull
  public final TextView downloadPoster;

  @NonNull
  public final ImageView downloadPreviewIv;

  @NonNull
  public final TextView downloadSave;

  @NonNull
  public final View downloadSdLine;

  @NonNull
  public final TextView downloadSdTv;

  @NonNull
  public final TextView downloadTip1;

  @NonNull
  public final TextView downloadTip2;

  @NonNull
  public final View downloadTipBg;

  @NonNull
  public final TextView downloadTipTitle;

  /**
   * Holds a nested binding rather than a raw view, built from the view found under
   * mDownloadTopBar.
   */
  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final LinearLayout topBg;

  @NonNull
  public final SegmentTabLayout typeTabLayout;

  @NonNull
  public final View payDetailBotBg;

  /**
   * Private, so instances come only from bind after all lookups have passed; the arguments are
   * stored without further checks.
   */
  private DownloadImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView colorList,
      @NonNull View downloadHdLine, @NonNull TextView downloadHdTv,
      @NonNull TextView downloadImageInfo, @NonNull ImageView downloadImageList,
      @NonNull TextView downloadPoster, @NonNull ImageView downloadPreviewIv,
      @NonNull TextView downloadSave, @NonNull View downloadSdLine, @NonNull TextView downloadSdTv,
      @NonNull TextView downloadTip1, @NonNull TextView downloadTip2,
      @NonNull View downloadTipBg, @NonNull TextView downloadTipTitle,
      @NonNull TopBarBinding topBar, @NonNull LinearLayout topBg,
      @NonNull SegmentTabLayout typeTabLayout, @NonNull View payDetailBotBg) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.colorList = colorList;
    this.downloadHdLine = downloadHdLine;
    this.downloadHdTv = downloadHdTv;
    this.downloadImageInfo = downloadImageInfo;
    this.downloadImageList = downloadImageList;
    this.downloadPoster = downloadPoster;
    this.downloadPreviewIv = downloadPreviewIv;
    this.downloadSave = downloadSave;
    this.downloadSdLine = downloadSdLine;
    this.downloadSdTv = downloadSdTv;
    this.downloadTip1 = downloadTip1;
    this.downloadTip2 = downloadTip2;
    this.downloadTipBg = downloadTipBg;
    this.downloadTipTitle = downloadTipTitle;
    this.topBar = topBar;
    this.topBg = topBg;
    this.typeTabLayout = typeTabLayout;
    this.payDetailBotBg = payDetailBotBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with a null parent, so the root gets no layout params from a container
   * until it is added somewhere.
   */
  @NonNull
  public static DownloadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and passes parent only so the root's layout params
    // suit that parent; attaching by hand below lets bind receive the layout root, which inflating
    // with attach true would not return.
    View root = inflater.inflate(R.layout.activity_download_image, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root. Because lookups run in a fixed order and
   * the first null decides the message, a tree missing both mColorList and mDownloadSave reports
   * only mColorList.
   */
  @NonNull
  public static DownloadImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break out of this block jumps to the exception below; the return at its end is the only
    // way past without throwing.
    missingId: {
      id = R.id.mColorList;
      RecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }

      id = R.id.mDownloadHdLine;
      View downloadHdLine = ViewBindings.findChildViewById(rootView, id);
      if (downloadHdLine == null) {
        break missingId;
      }

      id = R.id.mDownloadHdTv;
      TextView downloadHdTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadHdTv == null) {
        break missingId;
      }

      id = R.id.mDownloadImageInfo;
      TextView downloadImageInfo = ViewBindings.findChildViewById(rootView, id);
      if (downloadImageInfo == null) {
        break missingId;
      }

      id = R.id.mDownloadImageList;
      ImageView downloadImageList = ViewBindings.findChildViewById(rootView, id);
      if (downloadImageList == null) {
        break missingId;
      }

      id = R.id.mDownloadPoster;
      TextView downloadPoster = ViewBindings.findChildViewById(rootView, id);
      if (downloadPoster == null) {
        break missingId;
      }

      id = R.id.mDownloadPreviewIv;
      ImageView downloadPreviewIv = ViewBindings.findChildViewById(rootView, id);
      if (downloadPreviewIv == null) {
        break missingId;
      }

      // The root serves as contentLayout. This cast throws ClassCastException if the root is not a
      // ConstraintLayout, but is reached only after the seven lookups above have passed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.mDownloadSave;
      TextView downloadSave = ViewBindings.findChildViewById(rootView, id);
      if (downloadSave == null) {
        break missingId;
      }

      id = R.id.mDownloadSdLine;
      View downloadSdLine = ViewBindings.findChildViewById(rootView, id);
      if (downloadSdLine == null) {
        break missingId;
      }

      id = R.id.mDownloadSdTv;
      TextView downloadSdTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadSdTv == null) {
        break missingId;
      }

      id = R.id.mDownloadTip1;
      TextView downloadTip1 = ViewBindings.findChildViewById(rootView, id);
      if (downloadTip1 == null) {
        break missingId;
      }

      id = R.id.mDownloadTip2;
      TextView downloadTip2 = ViewBindings.findChildViewById(rootView, id);
      if (downloadTip2 == null) {
        break missingId;
      }

      id = R.id.mDownloadTipBg;
      View downloadTipBg = ViewBindings.findChildViewById(rootView, id);
      if (downloadTipBg == null) {
        break missingId;
      }

      id = R.id.mDownloadTipTitle;
      TextView downloadTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadTipTitle == null) {
        break missingId;
      }

      id = R.id.mDownloadTopBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The wrap happens right after the null check and before topBg is looked up, so the nested
      // binding is built only from a view that was found.
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

      id = R.id.mDownloadTopBg;
      LinearLayout topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.mDownloadTypeTabLayout;
      SegmentTabLayout typeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeTabLayout == null) {
        break missingId;
      }

      id = R.id.mPayDetailBotBg;
      View payDetailBotBg = ViewBindings.findChildViewById(rootView, id);
      if (payDetailBotBg == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field; both casts yield the same object as
      // contentLayout.
      return new DownloadImageBinding((ConstraintLayout) rootView, contentLayout, colorList,
          downloadHdLine, downloadHdTv, downloadImageInfo, downloadImageList, downloadPoster,
          downloadPreviewIv, downloadSave, downloadSdLine, downloadSdTv, downloadTip1, downloadTip2,
          downloadTipBg, downloadTipTitle, binding_topBar, topBg, typeTabLayout, payDetailBotBg);
    }
    // The name has the package:type/entry form, giving for example "Missing required view with ID:
    // com.briretra.quickidphoto:id/mColorList".
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the value from the failed lookup. The exception is unchecked, so callers of
    // inflate and bind need no catch clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
