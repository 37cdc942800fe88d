/*
 * Each public method builds one request from ApiManager's service with the caller's map and passes
 * it to subscribe. subscribe runs the request on the IO scheduler, applies the optional lifecycle
 * transformer, and sends success to listener.onNext and failures, after ExceptionEngine maps them,
 * to listener.onError. No method here uses the Context argument. LoginModel and UserInfoModel also
 * send their requests through subscribe, so any change to it reaches all three models.
 */
package model;

import android.content.Context;

import com.briretra.baseproject.interfaces.progress.ObserverResponseListener;
import com.briretra.baseproject.network.exp.ExceptionEngine;
import com.briretra.baseproject.network.exp.HttpResponseFunc;
import com.briretra.baseproject.network.retrofit.ApiManager;
import com.trello.rxlifecycle.LifecycleTransformer;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Requests of the home presenter (start-up config, banners, version, tool list, user, account
 * deletion). Each answer (a BaseResponse) or mapped failure goes to the listener on the main thread.
 */
public class HomeModel {

    /**
     * All request methods here share the same shape; only the ApiService call differs, and the map
     * is passed on as given.
     */
    public void getAdSorts(Context context, HashMap map, LifecycleTransformer transformer, ObserverResponseListener listener) {
        subscribe(ApiManager.getApiService().loadAdSorts(map), transformer, listener);
    }

    public void getDiscover(Context context, HashMap map, LifecycleTransformer transformer, ObserverResponseListener listener) {
        subscribe(ApiManager.getApiService().getDiscoverInfo(map), transformer, listener);
    }

    public void getBanners(Context context, HashMap map, LifecycleTransformer transformer, ObserverResponseListener listener) {
        subscribe(ApiManager.getApiService().loadBannerList(map), transformer, listener);
    }

    public void checkVersion(Context context, HashMap map, LifecycleTransformer transformer, ObserverResponseListener listener) {
        subscribe(ApiManager.getApiService().getVersion(map), transformer, listener);
    }

    public void getToolList(Context context, HashMap map, LifecycleTransformer transformer, ObserverResponseListener listener) {
        subscribe(ApiManager.getApiService().loadToolList(map), transformer, listener);
    }

    public void getUserInfo(Context context, HashMap map, LifecycleTransformer transformer, ObserverResponseListener listener) {
        subscribe(ApiManager.getApiService().checkUserInfo(map), transformer, listener);
    }

    public void deleteAccount(Context context, HashMap map, LifecycleTransformer transformer, ObserverResponseListener listener) {
        subscribe(ApiManager.getApiService().userCancellation(map), transformer, listener);
    }

    public void cancelDeleteAccount(Context context, HashMap map, LifecycleTransformer transformer, ObserverResponseListener listener) {
        subscribe(ApiManager.getApiService().cancelCancellation(map), transformer, listener);
    }

    public void queryDeleteStatus(Context context, HashMap map, LifecycleTransformer transformer, ObserverResponseListener listener) {
        subscribe(ApiManager.getApiService().checkCancellation(map), transformer, listener);
    }

    /**
     * The error handler is attached after observeOn, so whatever it emits is already on the main
     * thread. The lifecycle transformer is composed last, so it can end the whole chain when the
     * bound lifecycle ends. A null transformer leaves the request running until it finishes.
     */
    static void subscribe(Observable observable, LifecycleTransformer transformer, ObserverResponseListener listener) {
        observable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
        if (transformer != null) {
            observable = observable.compose(transformer);
        }
        // A failure is passed through ExceptionEngine.handleException before the listener sees it;
        // networkFailureIsMappedByExceptionHandle expects NETWORK_ERROR when the server is down.
        // The cast is needed because the raw Observable hands over an Object.
        observable.subscribe(listener::onNext, e -> listener.onError(ExceptionEngine.handleException((Throwable) e)));
    }
}
