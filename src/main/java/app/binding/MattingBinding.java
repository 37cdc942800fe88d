/*
 * Binds the matting layout, activity_matting, to typed fields for its image views, text views,
 * plain background views, a color RecyclerView, an AdvancedGradientRectView and a nested top-bar
 * binding. inflate builds the tree and passes its root to bind. bind looks up each child in a
 * fixed order and calls the private constructor only when every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first id it could not find. The ConstraintLayout root
 * is exposed both as getRoot and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.widgets.AdvancedGradientRectView;

public final class MattingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by casting the root rather than by id, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView mattingAdd;

  @NonNull
  public final TextView mattingAddTv;

  @NonNull
  public final TextView mattingBgTitle;

  @NonNull
  public final View mattingBotBg;

  @NonNull
  public final AdvancedGradientRectView mattingColorBg;

  @NonNull
  public final RecyclerView mattingColorList;

  @NonNull
  public final View mattingMinBg;

  @NonNull
  public final TextView mattingSave1;

  @NonNull
  public final TextView mattingSave2;

  @NonNull
  public final TextView mattingTipsTv;

  @NonNull
  public final ImageView mattingTipsView;

  /**
   * A nested binding built from the view under mMattingTopBar, not the raw view itself.
   */
  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final ImageView mattingView;

  @NonNull
  public final TextView retryUpload;

  /**
   * Private, so a MattingBinding exists only after bind has found all fifteen child views.
   */
  private MattingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView mattingAdd, @NonNull TextView mattingAddTv, @NonNull TextView mattingBgTitle,
      @NonNull View mattingBotBg, @NonNull AdvancedGradientRectView mattingColorBg,
      @NonNull RecyclerView mattingColorList, @NonNull View mattingMinBg,
      @NonNull TextView mattingSave1, @NonNull TextView mattingSave2, @NonNull TextView mattingTipsTv,
      @NonNull ImageView mattingTipsView, @NonNull TopBarBinding topBar,
      @NonNull ImageView mattingView, @NonNull TextView retryUpload) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.mattingAdd = mattingAdd;
    this.mattingAddTv = mattingAddTv;
    this.mattingBgTitle = mattingBgTitle;
    this.mattingBotBg = mattingBotBg;
    this.mattingColorBg = mattingColorBg;
    this.mattingColorList = mattingColorList;
    this.mattingMinBg = mattingMinBg;
    this.mattingSave1 = mattingSave1;
    this.mattingSave2 = mattingSave2;
    this.mattingTipsTv = mattingTipsTv;
    this.mattingTipsView = mattingTipsView;
    this.topBar = topBar;
    this.mattingView = mattingView;
    this.retryUpload = retryUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static MattingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MattingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is always false; parent only supplies layout params, and the manual addView below
    // keeps the returned view the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_matting, parent, false);
    // When attachToParent is true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root. When several ids are absent, the
   * earliest in lookup order wins: missing mMattingSave2 and mRetryUpload reports mMattingSave2.
   */
  @NonNull
  public static MattingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every break leads to the exception below; only the return at the end of the block avoids it.
    missingId: {
      id = R.id.mMattingAdd;
      ImageView mattingAdd = ViewBindings.findChildViewById(rootView, id);
      if (mattingAdd == null) {
        break missingId;
      }

      id = R.id.mMattingAddTv;
      TextView mattingAddTv = ViewBindings.findChildViewById(rootView, id);
      if (mattingAddTv == null) {
        break missingId;
      }

      id = R.id.mMattingBgTitle;
      TextView mattingBgTitle = ViewBindings.findChildViewById(rootView, id);
      if (mattingBgTitle == null) {
        break missingId;
      }

      id = R.id.mMattingBotBg;
      View mattingBotBg = ViewBindings.findChildViewById(rootView, id);
      if (mattingBotBg == null) {
        break missingId;
      }

      id = R.id.mMattingColorBg;
      AdvancedGradientRectView mattingColorBg = ViewBindings.findChildViewById(rootView, id);
      if (mattingColorBg == null) {
        break missingId;
      }

      id = R.id.mMattingColorList;
      RecyclerView mattingColorList = ViewBindings.findChildViewById(rootView, id);
      if (mattingColorList == null) {
        break missingId;
      }

      id = R.id.mMattingMinBg;
      View mattingMinBg = ViewBindings.findChildViewById(rootView, id);
      if (mattingMinBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, but only after the seven
      // lookups above have passed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.mMattingSave1;
      TextView mattingSave1 = ViewBindings.findChildViewById(rootView, id);
      if (mattingSave1 == null) {
        break missingId;
      }

      id = R.id.mMattingSave2;
      TextView mattingSave2 = ViewBindings.findChildViewById(rootView, id);
      if (mattingSave2 == null) {
        break missingId;
      }

      id = R.id.mMattingTipsTv;
      TextView mattingTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (mattingTipsTv == null) {
        break missingId;
      }

      id = R.id.mMattingTipsView;
      ImageView mattingTipsView = ViewBindings.findChildViewById(rootView, id);
      if (mattingTipsView == null) {
        break missingId;
      }

      id = R.id.mMattingTopBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested binding is built right after its view's null check and before mMattingView is
      // looked up.
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

      id = R.id.mMattingView;
      ImageView mattingView = ViewBindings.findChildViewById(rootView, id);
      if (mattingView == null) {
        break missingId;
      }

      id = R.id.mRetryUpload;
      TextView retryUpload = ViewBindings.findChildViewById(rootView, id);
      if (retryUpload == null) {
        break missingId;
      }

      // The root is cast again for rootView, giving the same object already passed as
      // contentLayout.
      return new MattingBinding((ConstraintLayout) rootView, contentLayout, mattingAdd,
          mattingAddTv, mattingBgTitle, mattingBotBg, mattingColorBg, mattingColorList,
          mattingMinBg, mattingSave1, mattingSave2, mattingTipsTv, mattingTipsView, binding_topBar,
          mattingView, retryUpload);
    }
    // For example, a missing mMattingAdd gives "Missing required view with ID:
    // com.briretra.quickidphoto:id/mMattingAdd".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no catch clause; id still holds the failed lookup's value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
