/*
 * Looks up MineFragment's seven views from a root view and stores them into its fields. It routes
 * clicks on the settings icon, the header layout and the avatar to onViewClicked. unbind undoes
 * both steps: it nulls the fragment's view fields and removes the three click listeners. It then
 * drops its own target, so the binding can be cleared only once.
 */
package com.briretra.quickidphoto.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretra.quickidphoto.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each clickable view is kept here so unbind can detach its listener.
   */
  private View view2131297271;

  private View view2131297270;

  private View view2131297275;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming the field and method when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mSettingView' and method 'onViewClicked'");
    target.mSettingView = Utils.castView(view, R.id.mine_setting, "field 'mSettingView'", ImageView.class);
    view2131297271 = view;
    // The debouncing listener filters rapid repeat clicks before onViewClicked runs its own
    // AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_info_layout, "field 'mUserInfoLayout' and method 'onViewClicked'");
    target.mUserInfoLayout = Utils.castView(view, R.id.mine_info_layout, "field 'mUserInfoLayout'", LinearLayout.class);
    view2131297270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_avatar, "field 'mMineAvatar' and method 'onViewClicked'");
    target.mMineAvatar = Utils.castView(view, R.id.mine_avatar, "field 'mMineAvatar'", ImageView.class);
    view2131297275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMineNickname = Utils.findRequiredViewAsType(source, R.id.mine_nickname, "field 'mMineNickname'", TextView.class);
    target.mLoginToast = Utils.findRequiredViewAsType(source, R.id.mine_nickname_toast, "field 'mLoginToast'", TextView.class);
    target.mMineItemList = Utils.findRequiredViewAsType(source, R.id.mine_item_list, "field 'mMineItemList'", RecyclerView.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.mine_ad_container, "field 'mAdContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingView = null;
    target.mUserInfoLayout = null;
    target.mMineAvatar = null;
    target.mMineNickname = null;
    target.mLoginToast = null;
    target.mMineItemList = null;
    target.mAdContainer = null;

    // Removing the listeners stops these views from calling back into a fragment whose fields are
    // now null.
    view2131297271.setOnClickListener(null);
    view2131297271 = null;
    view2131297270.setOnClickListener(null);
    view2131297270 = null;
    view2131297275.setOnClickListener(null);
    view2131297275 = null;
  }
}
