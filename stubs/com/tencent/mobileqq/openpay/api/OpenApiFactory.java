// Stand-in for Tencent QQ open pay (mqqopenpay) OpenApiFactory: there is no QQ client, so no payment is ever made
// and every handled intent answers "not paid".
package com.tencent.mobileqq.openpay.api;

import android.content.Context;

import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public final class OpenApiFactory {
    private OpenApiFactory() {
    }

    public static IOpenApi getInstance(Context context, String appId) {
        return (intent, listener) -> {
            listener.onOpenResponse(new PayResponse());
            return true;
        };
    }
}
