/*
 * Receives a payment result from the open-pay API, rebroadcasts it on EventBus and then finishes.
 * Both onCreate and onNewIntent pass the incoming intent to IOpenApi.handleIntent, which calls
 * back onOpenResponse. A successful PayResponse whose isPayByWeChat is false posts EventMessage 9,
 * and every other outcome posts EventMessage 10 carrying a message.
 */
package com.briretra.quickidphoto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.briretra.baseproject.bean.EventMessage;
import com.briretra.quickidphoto.R;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付回调的 Activity
 *
 * @see com.tencent.mobileqq.openpay.api.IOpenApi
 */
public class CallbackActivity extends Activity implements IOpenApiListener {

    /**
     * Created in onCreate, and onNewIntent relies on it existing.
     */
    IOpenApi openApi;

    String appId = "YOUR_QQ_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openApi = OpenApiFactory.getInstance(this, appId);
        openApi.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it instead of the launching
        // one.
        this.setIntent(intent);
        openApi.handleIntent(intent, this);
    }

    @Override
    public void onOpenResponse(BaseResponse baseResponse) {
        String msg = null;

        // A null response is reported as a payment failure.
        if (baseResponse == null) {
            msg = getString(R.string.toast_coin_pay_fail);
        } else {
            if (baseResponse instanceof PayResponse) {
                PayResponse response = (PayResponse) baseResponse;
                if (response.isSuccess()) {
                    if (response.isPayByWeChat()) {
                        // A success that isPayByWeChat flags still falls through to message 10,
                        // with an empty text.
                        msg = "";
                    } else {
                        EventBus.getDefault().post(new EventMessage(9));
                        finish();
                        // Returning here keeps the message-10 event below from also being posted.
                        return;
                    }

                } else {
                    msg = getString(R.string.toast_coin_pay_cancel);
                }
            } else {
                msg = getString(R.string.toast_coin_pay_fail);
            }

        }

        EventMessage message = new EventMessage(10);
        message.setMsg(msg);
        EventBus.getDefault().post(message);
        finish();
    }

}
