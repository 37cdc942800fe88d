/*
 * Holds typed references to every view in the activity_custom_size layout, so callers reach the
 * inputs, images, text labels and top bar without repeated lookups. inflate builds the view tree
 * from that layout and hands its root to bind. bind looks up each required child by id in a fixed
 * order and either returns a fully populated binding or throws, naming the first id it did not
 * find. The top bar is a nested layout, so bind finds its root view and passes it to
 * TopBarBinding.bind to get its children. Instances are immutable once built and can only be
 * created through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.widgets.GridBackgroundView;

public final class ActivityCustomSizeBinding implements ViewBinding {
  /**
   * The view that bind was called with, cast to ConstraintLayout; getRoot hands it back so callers
   * can place the whole tree on screen.
   */
  private final ConstraintLayout rootView;

  public final View botBg;

  public final TextView customFileToast;

  public final FrameLayout customFrame;

  public final EditText customHeightInput;

  public final TextView customName;

  public final ImageView customPhoto;

  public final ImageView customSizeInfo;

  public final TextView customSizeToast;

  /**
   * A second binding over the included top bar rather than a plain view, so its children are
   * reached as customTopBar.topTitle and so on; its own root is a RelativeLayout found inside this
   * tree.
   */
  public final TopBarBinding customTopBar;

  public final TextView customUnitNor;

  public final TextView customUnitSel;

  public final EditText customWidthInput;

  public final EditText dpiInput;

  public final ImageView dpiIntro;

  public final TextView dpiUnit;

  public final EditText fileSizeMax;

  public final EditText fileSizeMin;

  public final View importDoView;

  public final TextView make;

  public final GridBackgroundView midBg;

  public final View pointView;

  public final ImageView unitChange;

  public final ImageView x1;

  public final ImageView x2;

  public final View zheDangView;

  /**
   * Private, so bind is the only caller, and bind has already checked that none of these arguments
   * is null.
   */
  private ActivityCustomSizeBinding(ConstraintLayout rootView, View botBg,
      TextView customFileToast, FrameLayout customFrame,
      EditText customHeightInput, TextView customName,
      ImageView customPhoto, ImageView customSizeInfo,
      TextView customSizeToast, TopBarBinding customTopBar,
      TextView customUnitNor, TextView customUnitSel,
      EditText customWidthInput, EditText dpiInput, ImageView dpiIntro,
      TextView dpiUnit, EditText fileSizeMax, EditText fileSizeMin,
      View importDoView, TextView make, GridBackgroundView midBg,
      View pointView, ImageView unitChange, ImageView x1,
      ImageView x2, View zheDangView) {
    this.rootView = rootView;
    this.botBg = botBg;
    this.customFileToast = customFileToast;
    this.customFrame = customFrame;
    this.customHeightInput = customHeightInput;
    this.customName = customName;
    this.customPhoto = customPhoto;
    this.customSizeInfo = customSizeInfo;
    this.customSizeToast = customSizeToast;
    this.customTopBar = customTopBar;
    this.customUnitNor = customUnitNor;
    this.customUnitSel = customUnitSel;
    this.customWidthInput = customWidthInput;
    this.dpiInput = dpiInput;
    this.dpiIntro = dpiIntro;
    this.dpiUnit = dpiUnit;
    this.fileSizeMax = fileSizeMax;
    this.fileSizeMin = fileSizeMin;
    this.importDoView = importDoView;
    this.make = make;
    this.midBg = midBg;
    this.pointView = pointView;
    this.unitChange = unitChange;
    this.x1 = x1;
    this.x2 = x2;
    this.zheDangView = zheDangView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the layout root gets no layout params from any container and
   * nothing is attached.
   */
  public static ActivityCustomSizeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCustomSizeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is this layout's own root rather than
    // parent; parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_custom_size, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  /**
   * Throws instead of returning null, so any binding that exists has every field set.
   */
  public static ActivityCustomSizeBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so at whichever check the break happens, id
      // still names the view that was not found. For example, if mBotBg is present but
      // mCustomFileToast is absent, the break at the second check leaves id equal to
      // R.id.mCustomFileToast.
      id = R.id.mBotBg;
      View botBg = ViewBindings.findChildViewById(rootView, id);
      if (botBg == null) {
        break missingId;
      }

      id = R.id.mCustomFileToast;
      TextView customFileToast = ViewBindings.findChildViewById(rootView, id);
      if (customFileToast == null) {
        break missingId;
      }

      id = R.id.mCustomFrame;
      FrameLayout customFrame = ViewBindings.findChildViewById(rootView, id);
      if (customFrame == null) {
        break missingId;
      }

      id = R.id.mCustomHeightInput;
      EditText customHeightInput = ViewBindings.findChildViewById(rootView, id);
      if (customHeightInput == null) {
        break missingId;
      }

      id = R.id.mCustomName;
      TextView customName = ViewBindings.findChildViewById(rootView, id);
      if (customName == null) {
        break missingId;
      }

      id = R.id.mCustomPhoto;
      ImageView customPhoto = ViewBindings.findChildViewById(rootView, id);
      if (customPhoto == null) {
        break missingId;
      }

      id = R.id.mCustomSizeInfo;
      ImageView customSizeInfo = ViewBindings.findChildViewById(rootView, id);
      if (customSizeInfo == null) {
        break missingId;
      }

      id = R.id.mCustomSizeToast;
      TextView customSizeToast = ViewBindings.findChildViewById(rootView, id);
      if (customSizeToast == null) {
        break missingId;
      }

      id = R.id.mCustomTopBar;
      // Fetched as a plain View because only its presence is checked here; the typed children come
      // from the nested bind below.
      View mCustomTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mCustomTopBar == null) {
        break missingId;
      }
      // TopBarBinding.bind checks its own ids and throws its own NullPointerException if one is
      // missing. That exception is not caught here, so the id in the message may belong to the top
      // bar rather than to this layout.
      TopBarBinding customTopBar = TopBarBinding.bind(mCustomTopBar);

      id = R.id.mCustomUnitNor;
      TextView customUnitNor = ViewBindings.findChildViewById(rootView, id);
      if (customUnitNor == null) {
        break missingId;
      }

      id = R.id.mCustomUnitSel;
      TextView customUnitSel = ViewBindings.findChildViewById(rootView, id);
      if (customUnitSel == null) {
        break missingId;
      }

      id = R.id.mCustomWidthInput;
      EditText customWidthInput = ViewBindings.findChildViewById(rootView, id);
      if (customWidthInput == null) {
        break missingId;
      }

      id = R.id.mDpiInput;
      EditText dpiInput = ViewBindings.findChildViewById(rootView, id);
      if (dpiInput == null) {
        break missingId;
      }

      id = R.id.mDpiIntro;
      ImageView dpiIntro = ViewBindings.findChildViewById(rootView, id);
      if (dpiIntro == null) {
        break missingId;
      }

      id = R.id.mDpiUnit;
      TextView dpiUnit = ViewBindings.findChildViewById(rootView, id);
      if (dpiUnit == null) {
        break missingId;
      }

      id = R.id.mFileSizeMax;
      EditText fileSizeMax = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeMax == null) {
        break missingId;
      }

      id = R.id.mFileSizeMin;
      EditText fileSizeMin = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeMin == null) {
        break missingId;
      }

      id = R.id.mImportDoView;
      View importDoView = ViewBindings.findChildViewById(rootView, id);
      if (importDoView == null) {
        break missingId;
      }

      id = R.id.mMake;
      TextView make = ViewBindings.findChildViewById(rootView, id);
      if (make == null) {
        break missingId;
      }

      id = R.id.mMidBg;
      // The lookup is generic, so the assignment casts the found view to GridBackgroundView; a
      // view of another type under mMidBg fails with ClassCastException rather than the missing-id
      // message.
      GridBackgroundView midBg = ViewBindings.findChildViewById(rootView, id);
      if (midBg == null) {
        break missingId;
      }

      id = R.id.mPointView;
      View pointView = ViewBindings.findChildViewById(rootView, id);
      if (pointView == null) {
        break missingId;
      }

      id = R.id.mUnitChange;
      ImageView unitChange = ViewBindings.findChildViewById(rootView, id);
      if (unitChange == null) {
        break missingId;
      }

      id = R.id.mX1;
      ImageView x1 = ViewBindings.findChildViewById(rootView, id);
      if (x1 == null) {
        break missingId;
      }

      id = R.id.mX2;
      ImageView x2 = ViewBindings.findChildViewById(rootView, id);
      if (x2 == null) {
        break missingId;
      }

      id = R.id.mZheDangView;
      View zheDangView = ViewBindings.findChildViewById(rootView, id);
      if (zheDangView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, and only after all lookups have succeeded.
      return new ActivityCustomSizeBinding((ConstraintLayout) rootView, botBg, customFileToast,
          customFrame, customHeightInput, customName, customPhoto, customSizeInfo, customSizeToast,
          customTopBar, customUnitNor, customUnitSel, customWidthInput, dpiInput, dpiIntro, dpiUnit,
          fileSizeMax, fileSizeMin, importDoView, make, midBg, pointView, unitChange, x1, x2,
          zheDangView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so callers can tell it apart from other
    // null errors only by the message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
