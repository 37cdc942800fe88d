/*
 * Receives the WeChat SDK's result intents and turns a payment response into an EventBus
 * EventMessage: 8 when errCode is 0, 7 otherwise. Responses of other types post nothing. The
 * activity finishes after every response, and onNewIntent sends a reused instance's new intent
 * through the same handler.
 */
package com.briretra.quickidphoto.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.briretra.baseproject.bean.EventMessage;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat hands the pay result here; it goes on as EventMessage 8 (paid) or 7 (not paid).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api is kept in a field so onNewIntent can hand later intents to the same instance.
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest result instead of the intent
        // that first started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancel and failure codes both map to 7, so subscribers cannot tell them apart.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new EventMessage(resp.errCode == 0 ? 8 : 7));
        }
        // finish sits outside the type check, so the activity also closes after a response that is
        // not a payment.
        finish();
    }
}
