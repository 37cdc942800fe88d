package app.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client used for file downloads (longer read timeout than API calls).
 */
public final class DownloadClient {

    private DownloadClient() {
    }

    private static final class Holder {
        static final OkHttpClient INSTANCE = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    public static OkHttpClient getInstance() {
        return Holder.INSTANCE;
    }
}
