/*
 * Sends the three SMS login requests through HomeModel.subscribe, each as a single ApiService
 * call. They therefore get the same threading, lifecycle binding and error mapping as the home
 * requests. In BackendTest, a login before the code is checked is refused, while fetching the
 * code, checking it and then logging in succeeds.
 */
package model;

import android.content.Context;

import com.briretra.baseproject.interfaces.progress.ObserverResponseListener;
import com.briretra.baseproject.network.retrofit.ApiManager;
import com.trello.rxlifecycle.LifecycleTransformer;

import java.util.HashMap;

/**
 * Requests of the login presenter: SMS code, its check, and the login itself.
 */
public class LoginModel {

    public void getVerifyCode(Context context, HashMap map, LifecycleTransformer transformer, ObserverResponseListener listener) {
        HomeModel.subscribe(ApiManager.getApiService().getChuangLanCode(map), transformer, listener);
    }

    public void checkVerifyCode(Context context, HashMap map, LifecycleTransformer transformer, ObserverResponseListener listener) {
        HomeModel.subscribe(ApiManager.getApiService().verifyChuangLanCode(map), transformer, listener);
    }

    /**
     * The map is sent unchanged; the tests put the Base64-encoded phone under "key" with isOpenId
     * "0".
     */
    public void login(Context context, HashMap map, LifecycleTransformer transformer, ObserverResponseListener listener) {
        HomeModel.subscribe(ApiManager.getApiService().userLogin(map), transformer, listener);
    }
}
