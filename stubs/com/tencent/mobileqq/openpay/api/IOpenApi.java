// Stand-in for Tencent QQ open pay (mqqopenpay) IOpenApi.
package com.tencent.mobileqq.openpay.api;

import android.content.Intent;

public interface IOpenApi {
    boolean handleIntent(Intent intent, IOpenApiListener listener);
}
