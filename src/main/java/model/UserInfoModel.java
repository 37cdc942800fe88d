/*
 * Sends the profile load and the phone binding through HomeModel.subscribe, so both answer on the
 * main thread with errors mapped the same way as the home requests. The Context argument is not
 * used.
 */
package model;

import android.content.Context;

import com.briretra.baseproject.interfaces.progress.ObserverResponseListener;
import com.briretra.baseproject.network.retrofit.ApiManager;
import com.trello.rxlifecycle.LifecycleTransformer;

import java.util.HashMap;

/**
 * Requests of the user-info presenter: the profile and the phone binding.
 */
public class UserInfoModel {

    /**
     * This calls loadUserInfo, a different service call from the checkUserInfo that
     * HomeModel.getUserInfo sends.
     */
    public void getUserInfo(Context context, HashMap map, LifecycleTransformer transformer, ObserverResponseListener listener) {
        HomeModel.subscribe(ApiManager.getApiService().loadUserInfo(map), transformer, listener);
    }

    public void bindPhone(Context context, HashMap map, LifecycleTransformer transformer, ObserverResponseListener listener) {
        HomeModel.subscribe(ApiManager.getApiService().bindMobile(map), transformer, listener);
    }
}
