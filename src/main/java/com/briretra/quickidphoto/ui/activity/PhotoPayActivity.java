/*
 * Shows the order screen for a photo: a top bar, a list of service rows and a list of payment
 * methods, each filled from values built in code. initDatas sets up the bar and its click
 * listeners, then both lists. Tapping the pay button opens a PayPopup confirmation shown at the
 * bottom of contentLayout; the back view closes the screen.
 */
package com.briretra.quickidphoto.ui.activity;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.briretra.baseproject.base.activity.ViewBindingBaseActivity;
import com.briretra.baseproject.bean.pay.PayRechargeWay;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.bean.pay.PayService;
import com.briretra.quickidphoto.ui.adapter.PayServiceAdapter;
import com.briretra.quickidphoto.ui.adapter.PayTypeAdapter;

import app.binding.PhotoPayBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.popup.PayPopup;

public final class PhotoPayActivity extends ViewBindingBaseActivity <PhotoPayBinding> implements View.OnClickListener{

    /**
     * The companion holds no members.
     */
    public static final PhotoPayActivity.Companion Companion = new Companion();

    private final void setupServiceList() {
        // The three service rows share the same name and prices; each PayService gets an empty
        // first argument.
        List serviceList = new ArrayList();

        serviceList.add(new PayService("", "电子版高清照", "￥5.9", "￥0"));
        serviceList.add(new PayService("", "电子版高清照", "￥5.9", "￥0"));
        serviceList.add(new PayService("", "电子版高清照", "￥5.9", "￥0"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        getBinding().mPayServiceList.setLayoutManager(layoutManager);
        PayServiceAdapter serviceAdapter = new PayServiceAdapter(serviceList);
        getBinding().mPayServiceList.setAdapter(serviceAdapter);
    }

    private final void setupPayTypes() {
        List payTypeList = new ArrayList();

        // Each payment method carries only a display name set through setPay_name.
        PayRechargeWay payTypeBean1 = new PayRechargeWay();
        payTypeBean1.setPay_name("微信支付");
        payTypeList.add(payTypeBean1);
        PayRechargeWay payTypeBean2 = new PayRechargeWay();
        payTypeBean2.setPay_name("支付宝支付");
        payTypeList.add(payTypeBean2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        getBinding().mPayTypeList.setLayoutManager(layoutManager);
        PayTypeAdapter payTypeAdapter = new PayTypeAdapter(payTypeList);
        getBinding().mPayTypeList.setAdapter(payTypeAdapter);
    }

    private final void setupSubmitBar() {
        getBinding().mPayTopBar.topTitle.setText("提交订单");
        getBinding().mPayTopBar.container.setBackgroundColor(Color.WHITE);
        getBinding().mPayTopBar.backView.setVisibility(View.VISIBLE);
        getBinding().mPayTopBar.backView.setOnClickListener(this);
        getBinding().mPay.setOnClickListener(this);
    }

    private final void showPayConfirm() {

        // colorMode(1) is passed to the builder, and the popup is shown anchored at the bottom of
        // the root content layout.
        new PayPopup.PayPopupBuilder(this)
                .title("确认支付")
                .colorMode(1)
                .build()
                .showBottom(getBinding().contentLayout);
    }

    @Override
    public PhotoPayBinding getViewBinding() {
        PhotoPayBinding bind = PhotoPayBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(bind, "inflate(...)");
        return bind;
    }

    @Override
    public void initDatas() {
        // The top bar is set up first so the back view and pay button have listeners before the
        // lists are filled.
        setupSubmitBar();
        setupServiceList();
        setupPayTypes();
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A click on the same id that AntiShake.check flags is ignored, so repeated taps on pay do
        // not stack popups.
        if (AntiShake.check(view.getId())) {
            return;
        }

        switch(view.getId()) {
            case R.id.mBackView:
                finish();
                return;
            case R.id.mPay:
                showPayConfirm();
                break;
            default:
                return;
        }

    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

}
