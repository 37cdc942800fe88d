/*
 * Builds Retrofit service proxies for the backend and caches them in static fields. The two
 * ApiServiceKt proxies share one interface but use different timeouts: 60 s and 120 s. Each proxy
 * gets its own OkHttpClient with a fresh cookie store, a URL-rewriting interceptor that uses
 * serverUrl, an HTTP logger, and a network interceptor that adds basic parameters. The logger
 * level is read from isShowLog when the client is built, so setDebug must run before the first
 * getter.
 */
package com.briretra.baseproject.network.retrofit;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.briretra.baseproject.network.api.ApiService;
import com.briretra.baseproject.network.api.ApiServiceKt;
import com.briretra.baseproject.network.http.SSLSocketClient;
import com.briretra.baseproject.network.interceptor.BasicParamsInterceptor;
import com.briretra.baseproject.utils.UnicodeUtil;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.net.CookieManager;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiManager {

    private static ApiService mApiService;
    private static ApiServiceKt mApiServiceKt;
    private static ApiServiceKt mApiServiceKt120;


    public static ApiService getApiService() {
        if (mApiService == null) {
            // Built on the first call and then reused, with 60 s as both the connect and the read
            // timeout.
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
            // A separate proxy and client from getApiServiceKt, with 120 s timeouts.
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
        // Each call builds a new Retrofit and OkHttpClient, so a caller that bypasses the getters
        // gets an uncached proxy with its own cookies.
        return getRetrofit("https://backend.example/api/", timeout).create(serviceClass);
    }

    private static Retrofit getRetrofit(String baseUrl, int timeout) {
        // Converters are tried in the order added: Scalars takes String and primitive bodies, and
        // everything else falls through to Gson. The RxJava adapter lets service methods return
        // Observables.
        OkHttpClient client = buildOkhttp().connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory())//配置
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())//配置
                .build();

        //解析json
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    private static OkHttpClient.Builder buildOkhttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        CookieManager cookieManager = new CookieManager();
        builder.cookieJar(new JavaNetCookieJar(cookieManager));
        // Application interceptors run in the order added, so the logger below already sees the
        // rewritten URL.
        builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(serverUrl(chain.request().url().toString())).build()));
        builder.addInterceptor(createHttpLog());
        builder.addNetworkInterceptor(new BasicParamsInterceptor.Builder().build());
        return builder;
    }


    /**
     * 配置日志
     *
     * @return Httplog
     */
    private static HttpLoggingInterceptor createHttpLog() {
        HttpLoggingInterceptor httpLog = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Each log line goes through UnicodeUtil.decode before reaching logcat at error
                // level.
                Log.e("返回的数据:", UnicodeUtil.decode(message));
            }
        });
        httpLog.setLevel(isShowLog ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return httpLog;
    }


    /**
     * The url with its scheme, host and port replaced by the system property quickidphoto.server
     * (e.g. http://127.0.0.1:8080) when that is set; otherwise the url unchanged.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("quickidphoto.server");
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        int hostEnd = url.indexOf('/', url.indexOf("://") + 3);
        return server.replaceAll("/+$", "") + (hostEnd < 0 ? "" : url.substring(hostEnd));
    }

    /**
     * 判断是否使用了wifi代理
     */
    public static boolean isWifiProxy(Context context) {
        final String proxyAddress = System.getProperty("http.proxyHost");
        final String portStr = System.getProperty("http.proxyPort");
        // An unset port counts as -1, which means no proxy. A port that isn't numeric makes
        // parseInt throw NumberFormatException.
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
