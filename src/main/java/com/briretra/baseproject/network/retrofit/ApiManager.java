package com.briretra.baseproject.network.retrofit;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.briretra.baseproject.network.api.ApiService;
import com.briretra.baseproject.network.api.ApiServiceKt;
import com.briretra.baseproject.network.http.SSLSocketClient;
import com.briretra.baseproject.network.interceptor.BasicParamsInterceptor;
import com.briretra.baseproject.utils.UnicodeUtil;

import h9.a_2;

import java.net.CookieManager;
import java.util.concurrent.TimeUnit;

import r5.g;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import y8.v_2;
import y8.y_2;

public class ApiManager {

    private static ApiService mApiService;
    private static ApiServiceKt mApiServiceKt;
    private static ApiServiceKt mApiServiceKt120;


    public static ApiService getApiService() {
        if (mApiService == null) {
            mApiService = createService(ApiService.class, (int) TIME_OUT_CONNECT);
        }
        return mApiService;
    }

    public static ApiServiceKt getApiServiceKt() {
        if (mApiServiceKt == null) {
            mApiServiceKt = createService(ApiServiceKt.class, (int) TIME_OUT_CONNECT);
        }
        return mApiServiceKt;
    }

    public static ApiServiceKt getApiServiceKt120() {
        if (mApiServiceKt120 == null) {
            mApiServiceKt120 = createService(ApiServiceKt.class, (int) TIME_OUT_120);
        }
        return mApiServiceKt120;
    }

    private static final long TIME_OUT_CONNECT = 60;
    private static final long TIME_OUT_READ = 60;
    private static final long TIME_OUT_120 = 120;

    private static boolean isShowLog = false;


    public static void setDebug(boolean isDebug) {
        isShowLog = isDebug;
    }

    public static <S> S createService(Class<S> serviceClass, int timeout) {
        return getRetrofit("http://backend.example/api/", timeout).create(serviceClass);
    }

    private static Retrofit getRetrofit(String baseUrl, int timeout) {
        y_2 client = buildOkhttp().e(timeout, TimeUnit.SECONDS)
                .n(timeout, TimeUnit.SECONDS)
                .p(SSLSocketClient.getSSLSocketFactory())//配置
                .k(SSLSocketClient.getHostnameVerifier())//配置
                .c();

        //解析json
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(g.a())
                .build();
    }

    private static y_2.b_2 buildOkhttp() {
        y_2.b_2 builder = new y_2.b_2();
        CookieManager cookieManager = new CookieManager();
        builder.f(new v_2(cookieManager));
        builder.a(createHttpLog());
        builder.b(new BasicParamsInterceptor.Builder().build());
        return builder;
    }


    /**
     * 配置日志
     *
     * @return Httplog
     */
    private static a_2 createHttpLog() {
        a_2 httpLog = new a_2(new a_2.b_2() {
            @Override
            public void log(String message) {
                Log.e("返回的数据:", UnicodeUtil.decode(message));
            }
        });
        httpLog.c(isShowLog ? a_2.a_3.BODY : a_2.a_3.NONE);
        return httpLog;
    }


    /**
     * 判断是否使用了wifi代理
     */
    public static boolean isWifiProxy(Context context) {
        final String proxyAddress = System.getProperty("http.proxyHost");
        final String portStr = System.getProperty("http.proxyPort");
        final int proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
    }

    /**
     * 编码http头信息
     */
    private static String encodeHeadInfo(String str) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0, len = str.length(); i < len; i++) {
            char c = str.charAt(i);
            if (c > 0x1f && c < 0x7f) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
