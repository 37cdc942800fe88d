/*
 * Binds the third-party account screen, whose LinearLayout root holds two LinearLayouts (qqLayout,
 * weChatLayout), two TextViews (qqBing, weChatBing) and a top bar wrapped in its own
 * TopBarBinding. inflate loads the layout and passes its root to bind. bind resolves the five IDs
 * in order and throws a NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.quickidphoto.R;

public final class ThirdAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qqBing;

  @NonNull
  public final LinearLayout qqLayout;

  @NonNull
  public final TopBarBinding thirdTopBar;

  @NonNull
  public final TextView weChatBing;

  @NonNull
  public final LinearLayout weChatLayout;

  private ThirdAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView qqBing,
      @NonNull LinearLayout qqLayout, @NonNull TopBarBinding thirdTopBar,
      @NonNull TextView weChatBing, @NonNull LinearLayout weChatLayout) {
    this.rootView = rootView;
    this.qqBing = qqBing;
    this.qqLayout = qqLayout;
    this.thirdTopBar = thirdTopBar;
    this.weChatBing = weChatBing;
    this.weChatLayout = weChatLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attachment happens next and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_third_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mQQBing;
      TextView qqBing = ViewBindings.findChildViewById(rootView, id);
      if (qqBing == null) {
        break missingId;
      }

      id = R.id.mQQLayout;
      LinearLayout qqLayout = ViewBindings.findChildViewById(rootView, id);
      if (qqLayout == null) {
        break missingId;
      }

      id = R.id.mThirdTopBar;
      View mThirdTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mThirdTopBar == null) {
        break missingId;
      }
      // The top bar is found as a plain View and then given its own binding, so TopBarBinding.bind
      // resolves its inner children rather than this method.
      TopBarBinding thirdTopBar = TopBarBinding.bind(mThirdTopBar);

      // Checked after the top bar, so if both mThirdTopBar and mWeChatBing were missing, the
      // exception would name mThirdTopBar.
      id = R.id.mWeChatBing;
      TextView weChatBing = ViewBindings.findChildViewById(rootView, id);
      if (weChatBing == null) {
        break missingId;
      }

      id = R.id.mWeChatLayout;
      LinearLayout weChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (weChatLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot's return type, so a layout whose root is
      // another type fails here.
      return new ThirdAccountBinding((LinearLayout) rootView, qqBing, qqLayout, thirdTopBar,
          weChatBing, weChatLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
