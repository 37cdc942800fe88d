/*
 * User center screen with a back button and an entry that leads to UnregisterActivity. initViews
 * sets up the top bar, registers this activity as the click listener for both views and sets the
 * entry's visibility from the cached discover data. onClick then finishes the screen on the back
 * id or opens the unregister screen on the unregister id.
 */
package com.briretra.quickidphoto.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.briretra.baseproject.base.activity.ViewBindingBaseActivity;
import com.briretra.baseproject.bean.ad.DiscoverData;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;

import app.binding.UserCenterBinding;

public final class UserCenterActivity extends ViewBindingBaseActivity<UserCenterBinding> implements View.OnClickListener {


   private final void initViews() {
      ImageView backView = this.getBinding().topBar.backView;
      backView.setVisibility(View.VISIBLE);
      this.getBinding().topBar.topTitle.setText(this.getString(R.string.user_ifno_center));
      this.getBinding().topBar.container.setBackgroundColor(Color.WHITE);
      this.getBinding().topBar.backView.setOnClickListener(this);
      this.getBinding().unregisterLayout.setOnClickListener(this);
      DiscoverData discoverData = AppSettings.getInstance().getDiscoverData();
      // Without discover data or its cancellation section the row keeps the visibility declared in the layout.
      if (discoverData != null && discoverData.getCancellation() != null) {
         String deleteAccount = discoverData.getCancellation().getDelete_account();
         // the unregister entry is only shown when the server enables it
         this.getBinding().unregisterLayout.setVisibility(!"1".equals(deleteAccount) ? View.GONE : View.VISIBLE);
      }

   }

   @Override
   public UserCenterBinding getViewBinding() {
      return UserCenterBinding.inflate(this.getLayoutInflater());
   }

   @Override
   public void initDatas() {
      this.initViews();
   }

   @Override
   public void onClick(View view) {
      // Stays null when view is null, so neither branch below fires.
      Integer id = null;
      if (AntiShake.check(view != null ? Integer.valueOf(view.getId()) : null)) {
         return;
      }

      if (view != null) {
         id = view.getId();
      }

      // The back id finishes the screen and the mUnregisterLayout id opens UnregisterActivity; any
      // other id, or a null view, does nothing.
      if (id == null || id.intValue() != R.id.mBackView) {
         if (id != null && id.intValue() == R.id.mUnregisterLayout) {
            this.gotoActivity(UnregisterActivity.class);
         }
      } else {
         this.finish();
      }

   }
}
