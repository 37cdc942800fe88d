/*
 * Wraps the views of the activity_album layout in one object with typed fields. Callers either use
 * inflate, which builds the layout and then passes its root to bind, or call bind on a root they
 * already have. bind looks up each child by id in a fixed order. It stops at the first one it
 * cannot find and throws a NullPointerException naming it; otherwise it passes every found view to
 * the private constructor. The top bar lookup yields a nested TopBarBinding instead of a plain
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.baseproject.widgets.LoadStatusLayout;
import com.briretra.quickidphoto.R;

public final class AlbumActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView mAlbumChooseList;

  @NonNull
  public final RelativeLayout mAlbumLayout;

  @NonNull
  public final RecyclerView mAlbumList;

  @NonNull
  public final TextView mChooseCount;

  @NonNull
  public final LinearLayout mChooseLayout;

  @NonNull
  public final LoadStatusLayout mLoadingLayout;

  @NonNull
  public final TextView mPuzzleOpen;

  @NonNull
  public final TextView mPuzzleToast;

  /**
   * Holds the binding built from the included top bar view, not the view itself, so that view's
   * children are reached through this object.
   */
  @NonNull
  public final TopBarBinding mTopBar;

  private AlbumActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView mAlbumChooseList, @NonNull RelativeLayout mAlbumLayout,
      @NonNull RecyclerView mAlbumList, @NonNull TextView mChooseCount,
      @NonNull LinearLayout mChooseLayout, @NonNull LoadStatusLayout mLoadingLayout,
      @NonNull TextView mPuzzleOpen, @NonNull TextView mPuzzleToast,
      @NonNull TopBarBinding mTopBar) {
    this.rootView = rootView;
    this.mAlbumChooseList = mAlbumChooseList;
    this.mAlbumLayout = mAlbumLayout;
    this.mAlbumList = mAlbumList;
    this.mChooseCount = mChooseCount;
    this.mChooseLayout = mChooseLayout;
    this.mLoadingLayout = mLoadingLayout;
    this.mPuzzleOpen = mPuzzleOpen;
    this.mPuzzleToast = mPuzzleToast;
    this.mTopBar = mTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached layout with no parent, so the caller must add getRoot() to a window or
    // parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params matching it, but attaching is done
    // separately below; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // set to the first view not found. For example, a layout lacking mAlbumList stops here with id
    // equal to R.id.mAlbumList and never looks up mChooseCount.
    missingId: {
      id = R.id.mAlbumChooseList;
      // findChildViewById searches only the children of rootView, not rootView itself, and returns
      // null when nothing matches.
      RecyclerView mAlbumChooseList = ViewBindings.findChildViewById(rootView, id);
      if (mAlbumChooseList == null) {
        break missingId;
      }

      id = R.id.mAlbumLayout;
      RelativeLayout mAlbumLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAlbumLayout == null) {
        break missingId;
      }

      id = R.id.mAlbumList;
      RecyclerView mAlbumList = ViewBindings.findChildViewById(rootView, id);
      if (mAlbumList == null) {
        break missingId;
      }

      id = R.id.mChooseCount;
      TextView mChooseCount = ViewBindings.findChildViewById(rootView, id);
      if (mChooseCount == null) {
        break missingId;
      }

      id = R.id.mChooseLayout;
      LinearLayout mChooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (mChooseLayout == null) {
        break missingId;
      }

      id = R.id.mLoadingLayout;
      LoadStatusLayout mLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingLayout == null) {
        break missingId;
      }

      id = R.id.mPuzzleOpen;
      TextView mPuzzleOpen = ViewBindings.findChildViewById(rootView, id);
      if (mPuzzleOpen == null) {
        break missingId;
      }

      id = R.id.mPuzzleToast;
      TextView mPuzzleToast = ViewBindings.findChildViewById(rootView, id);
      if (mPuzzleToast == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      View mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }
      TopBarBinding binding_mTopBar = TopBarBinding.bind(mTopBar);

      // Reached only when every lookup succeeded; the cast requires the root to be a
      // RelativeLayout, and any other root type fails with ClassCastException.
      return new AlbumActivityBinding((RelativeLayout) rootView, mAlbumChooseList, mAlbumLayout,
          mAlbumList, mChooseCount, mChooseLayout, mLoadingLayout, mPuzzleOpen, mPuzzleToast,
          binding_mTopBar);
    }
    // Turns the numeric id into its resource name for the message, so the failure names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
