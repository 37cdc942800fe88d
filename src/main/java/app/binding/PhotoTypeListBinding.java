/*
 * Holds typed references to the photo-type list screen's views: a RecyclerView, a loading-status
 * layout and a top bar wrapped in a nested TopBarBinding, all under a ConstraintLayout root.
 * Callers either call inflate, which loads the layout and passes its root to bind, or pass an
 * already inflated root to bind themselves. bind looks up each required child by ID and throws,
 * naming the first one it cannot find, so a constructed instance has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.baseproject.widgets.LoadStatusLayout;
import com.briretra.quickidphoto.R;

public final class PhotoTypeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView typeList;

  @NonNull
  public final LoadStatusLayout typeLoadingLayout;

  @NonNull
  public final TopBarBinding typeTopBar;

  private PhotoTypeListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView typeList,
      @NonNull LoadStatusLayout typeLoadingLayout, @NonNull TopBarBinding typeTopBar) {
    this.rootView = rootView;
    this.typeList = typeList;
    this.typeLoadingLayout = typeLoadingLayout;
    this.typeTopBar = typeTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step. attachToParent may be true only when parent is non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_photo_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoTypeListBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the child that was missing.
    int id;
    missingId: {
      id = R.id.mTypeList;
      RecyclerView typeList = ViewBindings.findChildViewById(rootView, id);
      if (typeList == null) {
        break missingId;
      }

      id = R.id.mTypeLoadingLayout;
      LoadStatusLayout typeLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLoadingLayout == null) {
        break missingId;
      }

      id = R.id.mTypeTopBar;
      View mTypeTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTypeTopBar == null) {
        break missingId;
      }
      TopBarBinding typeTopBar = TopBarBinding.bind(mTypeTopBar);

      return new PhotoTypeListBinding((ConstraintLayout) rootView, typeList, typeLoadingLayout,
          typeTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
