/*
 * Holds typed references to the views of the photo-import layout, including a nested TopBarBinding
 * for an included top bar. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks up every required child in a fixed order and throws on the first missing id, and only
 * then builds the instance through the private constructor. getRoot returns that same root.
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

import com.briretra.quickidphoto.R;

/**
 * A view binding class for the layout file R.layout.activity_photo_import.
 *
 * <p>The binding allows access to the view hierarchy in a typesafe way, without having the need to
 * use findViewById() or similar methods. For each view in the layout file, the binding class
 * contains a public, final field.
 */
public final class PhotoImportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View mBotBg;

  @NonNull
  public final View mImportDoView;

  @NonNull
  public final LinearLayout mImportInputLayout;

  @NonNull
  public final ImageView mImportPhoto;

  /**
   * Same object as the root: bind assigns the root view here instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView mImportSize;

  @NonNull
  public final RecyclerView mImportSizeList;

  @NonNull
  public final TextView mImportStart;

  /**
   * Holds a binding, not a view: bind passes the included view to TopBarBinding.bind and stores
   * what that call returns.
   */
  @NonNull
  public final TopBarBinding mImportTopBar;

  @NonNull
  public final View mMidBg;

  private PhotoImportBinding(@NonNull ConstraintLayout rootView, @NonNull View mBotBg,
      @NonNull View mImportDoView, @NonNull LinearLayout mImportInputLayout,
      @NonNull ImageView mImportPhoto, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView mImportSize,
      @NonNull RecyclerView mImportSizeList, @NonNull TextView mImportStart,
      @NonNull TopBarBinding mImportTopBar, @NonNull View mMidBg) {
    this.rootView = rootView;
    this.mBotBg = mBotBg;
    this.mImportDoView = mImportDoView;
    this.mImportInputLayout = mImportInputLayout;
    this.mImportPhoto = mImportPhoto;
    this.contentLayout = contentLayout;
    this.mImportSize = mImportSize;
    this.mImportSizeList = mImportSizeList;
    this.mImportStart = mImportStart;
    this.mImportTopBar = mImportTopBar;
    this.mMidBg = mMidBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflation never attaches, so root stays
   * the layout's own root and is added to parent afterwards.
   */
  @NonNull
  public static PhotoImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that holds every id below with the declared view types.
   * Otherwise a NullPointerException names the first missing id, or a ClassCastException is
   * thrown.
   */
  @NonNull
  public static PhotoImportBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported below.
    int id;
    // Each id is stored before its lookup, so a break leaves it naming the view that was absent.
    missingId: {
      id = R.id.mBotBg;
      View mBotBg = ViewBindings.findChildViewById(rootView, id);
      if (mBotBg == null) {
        break missingId;
      }

      id = R.id.mImportDoView;
      View mImportDoView = ViewBindings.findChildViewById(rootView, id);
      if (mImportDoView == null) {
        break missingId;
      }

      id = R.id.mImportInputLayout;
      LinearLayout mImportInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mImportInputLayout == null) {
        break missingId;
      }

      id = R.id.mImportPhoto;
      ImageView mImportPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mImportPhoto == null) {
        break missingId;
      }

      // The root itself is used here once the four lookups above have succeeded; a root of another
      // class fails at this cast.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.mImportSize;
      TextView mImportSize = ViewBindings.findChildViewById(rootView, id);
      if (mImportSize == null) {
        break missingId;
      }

      id = R.id.mImportSizeList;
      RecyclerView mImportSizeList = ViewBindings.findChildViewById(rootView, id);
      if (mImportSizeList == null) {
        break missingId;
      }

      id = R.id.mImportStart;
      TextView mImportStart = ViewBindings.findChildViewById(rootView, id);
      if (mImportStart == null) {
        break missingId;
      }

      id = R.id.mImportTopBar;
      // Fetched as a plain View because only the binding built from it is kept.
      View mImportTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mImportTopBar == null) {
        break missingId;
      }
      // Called only once the included view is found; any exception thrown by TopBarBinding.bind
      // propagates out of this method unchanged.
      TopBarBinding binding_mImportTopBar = TopBarBinding.bind(mImportTopBar);

      id = R.id.mMidBg;
      View mMidBg = ViewBindings.findChildViewById(rootView, id);
      if (mMidBg == null) {
        break missingId;
      }

      return new PhotoImportBinding((ConstraintLayout) rootView, mBotBg, mImportDoView,
          mImportInputLayout, mImportPhoto, contentLayout, mImportSize, mImportSizeList,
          mImportStart, binding_mImportTopBar, mMidBg);
    }
    // id holds the id whose lookup returned null, and its full resource name goes into the
    // message, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
