/*
 * Binds the fragment_replacement layout, giving typed access to a RecyclerView and a
 * SegmentTabLayout from an outside tab library under a ConstraintLayout root. Only the
 * three-argument inflate exists, so callers always supply a parent (or null) and an attach flag.
 * It inflates without attaching, attaches by hand if asked, and then bind checks both ids in turn,
 * throwing a NullPointerException that names the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SegmentTabLayout;
import com.briretra.quickidphoto.R;

public final class FragmentReplacementBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView clothingList;

  public final SegmentTabLayout clothingTypeTabLayout;

  private FragmentReplacementBinding(ConstraintLayout rootView,
      RecyclerView clothingList, SegmentTabLayout clothingTypeTabLayout) {
    this.rootView = rootView;
    this.clothingList = clothingList;
    this.clothingTypeTabLayout = clothingTypeTabLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentReplacementBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_replacement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentReplacementBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // mClothingList is checked first, so if both views are missing the message names
      // mClothingList.
      id = R.id.mClothingList;
      RecyclerView clothingList = ViewBindings.findChildViewById(rootView, id);
      if (clothingList == null) {
        break missingId;
      }

      id = R.id.mClothingTypeTabLayout;
      SegmentTabLayout clothingTypeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (clothingTypeTabLayout == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout, even when both
      // children were found.
      return new FragmentReplacementBinding((ConstraintLayout) rootView, clothingList,
          clothingTypeTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
