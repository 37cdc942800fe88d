package com.briretra.quickidphoto.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.briretra.baseproject.bean.EventMessage;
import com.briretra.baseproject.bean.order.OrderData;
import com.briretra.quickidphoto.ui.activity.CallbackActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Starts a payment with the order the server made. Alipay answers through the caller's handler
 * (message 1, the result map), WeChat through WXPayEntryActivity (EventMessage 8 paid, 7 not),
 * QQ wallet through CallbackActivity.
 */
public class PayUtil {

    public static void aliPay(final Activity activity, final String orderInfo, final Handler handler) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            handler.sendMessage(msg);
        }).start();
    }

    public static void weChatPay(Activity activity, OrderData data) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, data.getAppId());
        api.registerApp(data.getAppId());
        PayReq req = new PayReq();
        req.appId = data.getAppId();
        req.partnerId = data.getBargainorId();
        req.prepayId = data.getTokenId();
        req.nonceStr = data.getNonce();
        req.timeStamp = data.getTimestamp();
        req.packageValue = data.getPack();
        req.sign = data.getSign();
        // No WeChat to hand the order to: not paid.
        if (!api.sendReq(req)) {
            EventBus.getDefault().post(new EventMessage(7));
        }
    }

    public static void qqPay(Activity activity, OrderData data) {
        // The QQ wallet hands its answer to CallbackActivity.
        activity.startActivity(new Intent(activity, CallbackActivity.class));
    }
}
