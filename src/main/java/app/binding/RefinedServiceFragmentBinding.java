/*
 * Binds the fragment_refined_service layout, exposing an ImageView and a RecyclerView found
 * beneath a ConstraintLayout root. inflate builds the layout and hands the root to bind, which
 * looks up mServiceInfo and then mServiceList and throws a NullPointerException naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.quickidphoto.R;

public final class RefinedServiceFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mServiceInfo;

  @NonNull
  public final RecyclerView mServiceList;

  private RefinedServiceFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mServiceInfo, @NonNull RecyclerView mServiceList) {
    this.rootView = rootView;
    this.mServiceInfo = mServiceInfo;
    this.mServiceList = mServiceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefinedServiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; attaching only happens through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_refined_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefinedServiceFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set, so if both views are missing, only R.id.mServiceInfo
    // is reported.
    missingId: {
      id = R.id.mServiceInfo;
      ImageView mServiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (mServiceInfo == null) {
        break missingId;
      }

      id = R.id.mServiceList;
      RecyclerView mServiceList = ViewBindings.findChildViewById(rootView, id);
      if (mServiceList == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new RefinedServiceFragmentBinding((ConstraintLayout) rootView, mServiceInfo,
          mServiceList);
    }
    // The resource name, not the number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
