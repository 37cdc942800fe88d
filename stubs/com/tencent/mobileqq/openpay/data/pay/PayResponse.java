// Stand-in for Tencent QQ open pay (mqqopenpay) PayResponse: the outcome of a QQ payment, never paid here.
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public class PayResponse extends BaseResponse {
    public boolean isSuccess() {
        return false;
    }

    public boolean isPayByWeChat() {
        return false;
    }
}
