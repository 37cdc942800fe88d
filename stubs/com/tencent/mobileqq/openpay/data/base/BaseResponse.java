// Stand-in for Tencent QQ open pay (mqqopenpay) BaseResponse: the answer QQ hands back to the app.
package com.tencent.mobileqq.openpay.data.base;

public abstract class BaseResponse {
}
