/*
 * Collects typed references to twenty-one views of the activity_camera_face layout, including a
 * CameraX PreviewView, so callers reach them without repeated findViewById calls. inflate creates
 * the layout, adds it to a parent only when asked, and delegates to bind. bind looks each id up
 * beneath the root in the order the fields are declared and throws a NullPointerException naming
 * the first id that is absent. Only when all twenty-one are found does it call the private
 * constructor. Every view is required, so removing any of these ids from the layout makes bind
 * fail.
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
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.quickidphoto.R;

public final class CameraFaceActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mCameraAlbum;

  /**
   * mCameraBot, mCameraFlashView, mResultBot and mResultZhengdang are typed as plain View, so only
   * View methods are available without a cast.
   */
  @NonNull
  public final View mCameraBot;

  @NonNull
  public final ImageView mCameraClose;

  @NonNull
  public final View mCameraFlashView;

  /**
   * The CameraX PreviewView that a camera use case can draw into; it is found like every other
   * view and gets no setup here.
   */
  @NonNull
  public final PreviewView mCameraPreview;

  @NonNull
  public final ImageView mCameraSwitch;

  @NonNull
  public final ImageView mCameraTakePhoto;

  @NonNull
  public final TextView mCameraTitle;

  /**
   * mCameraTopLayout and mResultTopLayout are both FrameLayouts with distinct ids, looked up
   * separately.
   */
  @NonNull
  public final FrameLayout mCameraTopLayout;

  @NonNull
  public final TextView mNoFaceToast;

  @NonNull
  public final ImageView mResultBack;

  @NonNull
  public final View mResultBot;

  @NonNull
  public final ImageView mResultClose;

  @NonNull
  public final ImageView mResultCompleted;

  /**
   * The view under this id must be assignable to LinearLayout; the generic result of the lookup is
   * cast on assignment, so a view of another type throws ClassCastException rather than returning
   * null.
   */
  @NonNull
  public final LinearLayout mResultDialog;

  @NonNull
  public final ImageView mResultImage;

  /**
   * A ConstraintLayout found below the root; it is a separate view from rootView even though both
   * share the type.
   */
  @NonNull
  public final ConstraintLayout mResultLayout;

  @NonNull
  public final TextView mResultRetry;

  @NonNull
  public final TextView mResultTitle;

  @NonNull
  public final FrameLayout mResultTopLayout;

  @NonNull
  public final View mResultZhengdang;

  /**
   * Private so that instances only come from bind, which has already confirmed that every argument
   * was found.
   */
  private CameraFaceActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mCameraAlbum, @NonNull View mCameraBot, @NonNull ImageView mCameraClose,
      @NonNull View mCameraFlashView, @NonNull PreviewView mCameraPreview,
      @NonNull ImageView mCameraSwitch, @NonNull ImageView mCameraTakePhoto,
      @NonNull TextView mCameraTitle, @NonNull FrameLayout mCameraTopLayout,
      @NonNull TextView mNoFaceToast, @NonNull ImageView mResultBack, @NonNull View mResultBot,
      @NonNull ImageView mResultClose, @NonNull ImageView mResultCompleted,
      @NonNull LinearLayout mResultDialog, @NonNull ImageView mResultImage,
      @NonNull ConstraintLayout mResultLayout, @NonNull TextView mResultRetry,
      @NonNull TextView mResultTitle, @NonNull FrameLayout mResultTopLayout,
      @NonNull View mResultZhengdang) {
    this.rootView = rootView;
    this.mCameraAlbum = mCameraAlbum;
    this.mCameraBot = mCameraBot;
    this.mCameraClose = mCameraClose;
    this.mCameraFlashView = mCameraFlashView;
    this.mCameraPreview = mCameraPreview;
    this.mCameraSwitch = mCameraSwitch;
    this.mCameraTakePhoto = mCameraTakePhoto;
    this.mCameraTitle = mCameraTitle;
    this.mCameraTopLayout = mCameraTopLayout;
    this.mNoFaceToast = mNoFaceToast;
    this.mResultBack = mResultBack;
    this.mResultBot = mResultBot;
    this.mResultClose = mResultClose;
    this.mResultCompleted = mResultCompleted;
    this.mResultDialog = mResultDialog;
    this.mResultImage = mResultImage;
    this.mResultLayout = mResultLayout;
    this.mResultRetry = mResultRetry;
    this.mResultTitle = mResultTitle;
    this.mResultTopLayout = mResultTopLayout;
    this.mResultZhengdang = mResultZhengdang;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraFaceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot() where it is
    // needed, such as in setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraFaceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while the third argument
    // false keeps it from attaching. Attachment happens only through addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_camera_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraFaceActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a goto: each failed lookup breaks out with id still set, so the
    // code after the block reports exactly one id, the first one missing in this order. For
    // example, if both mResultImage and mResultTitle were absent, the search would stop at
    // mResultImage and name only it.
    missingId: {
      id = R.id.mCameraAlbum;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches.
      ImageView mCameraAlbum = ViewBindings.findChildViewById(rootView, id);
      if (mCameraAlbum == null) {
        break missingId;
      }

      id = R.id.mCameraBot;
      View mCameraBot = ViewBindings.findChildViewById(rootView, id);
      if (mCameraBot == null) {
        break missingId;
      }

      id = R.id.mCameraClose;
      ImageView mCameraClose = ViewBindings.findChildViewById(rootView, id);
      if (mCameraClose == null) {
        break missingId;
      }

      id = R.id.mCameraFlashView;
      View mCameraFlashView = ViewBindings.findChildViewById(rootView, id);
      if (mCameraFlashView == null) {
        break missingId;
      }

      id = R.id.mCameraPreview;
      PreviewView mCameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (mCameraPreview == null) {
        break missingId;
      }

      id = R.id.mCameraSwitch;
      ImageView mCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mCameraSwitch == null) {
        break missingId;
      }

      id = R.id.mCameraTakePhoto;
      ImageView mCameraTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (mCameraTakePhoto == null) {
        break missingId;
      }

      id = R.id.mCameraTitle;
      TextView mCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (mCameraTitle == null) {
        break missingId;
      }

      id = R.id.mCameraTopLayout;
      FrameLayout mCameraTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (mCameraTopLayout == null) {
        break missingId;
      }

      id = R.id.mNoFaceToast;
      TextView mNoFaceToast = ViewBindings.findChildViewById(rootView, id);
      if (mNoFaceToast == null) {
        break missingId;
      }

      id = R.id.mResultBack;
      ImageView mResultBack = ViewBindings.findChildViewById(rootView, id);
      if (mResultBack == null) {
        break missingId;
      }

      id = R.id.mResultBot;
      View mResultBot = ViewBindings.findChildViewById(rootView, id);
      if (mResultBot == null) {
        break missingId;
      }

      id = R.id.mResultClose;
      ImageView mResultClose = ViewBindings.findChildViewById(rootView, id);
      if (mResultClose == null) {
        break missingId;
      }

      id = R.id.mResultCompleted;
      ImageView mResultCompleted = ViewBindings.findChildViewById(rootView, id);
      if (mResultCompleted == null) {
        break missingId;
      }

      id = R.id.mResultDialog;
      LinearLayout mResultDialog = ViewBindings.findChildViewById(rootView, id);
      if (mResultDialog == null) {
        break missingId;
      }

      id = R.id.mResultImage;
      ImageView mResultImage = ViewBindings.findChildViewById(rootView, id);
      if (mResultImage == null) {
        break missingId;
      }

      id = R.id.mResultLayout;
      ConstraintLayout mResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (mResultLayout == null) {
        break missingId;
      }

      id = R.id.mResultRetry;
      TextView mResultRetry = ViewBindings.findChildViewById(rootView, id);
      if (mResultRetry == null) {
        break missingId;
      }

      id = R.id.mResultTitle;
      TextView mResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (mResultTitle == null) {
        break missingId;
      }

      id = R.id.mResultTopLayout;
      FrameLayout mResultTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (mResultTopLayout == null) {
        break missingId;
      }

      id = R.id.mResultZhengdang;
      View mResultZhengdang = ViewBindings.findChildViewById(rootView, id);
      if (mResultZhengdang == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast assumes the root is a ConstraintLayout and
      // throws ClassCastException otherwise.
      return new CameraFaceActivityBinding((ConstraintLayout) rootView, mCameraAlbum, mCameraBot,
          mCameraClose, mCameraFlashView, mCameraPreview, mCameraSwitch, mCameraTakePhoto,
          mCameraTitle, mCameraTopLayout, mNoFaceToast, mResultBack, mResultBot, mResultClose,
          mResultCompleted, mResultDialog, mResultImage, mResultLayout, mResultRetry, mResultTitle,
          mResultTopLayout, mResultZhengdang);
    }
    // Resolves the id to its resource name so the exception states which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
