// Stand-in for the Qiniu Android SDK (com.qiniu:qiniu-android-sdk) UploadManager: a form upload with OkHttp.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {

    /** The upload host the SDK posts to. */
    private static final String UP_HOST = "https://upload.qiniup.com/";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The upload host, or the app's server setting (system property quickidphoto.server) when that is set. */
    private static String upHost() {
        String server = System.getProperty("quickidphoto.server");
        return server == null || server.isEmpty() ? UP_HOST : server.replaceAll("/+$", "") + "/";
    }

    /**
     * POSTs the file with its key and upload token as a multipart form; the handler gets the server's
     * JSON reply on the main thread (an empty object when the reply holds no JSON).
     */
    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", token);
        if (key != null) form.addFormDataPart("key", key);
        form.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        Request request = new Request.Builder().url(upHost()).post(form.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(handler, key, new ResponseInfo(-1, String.valueOf(e.getMessage())), new JSONObject());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                JSONObject json;
                String error = response.isSuccessful() ? null : "HTTP " + response.code();
                try {
                    json = new JSONObject(body);
                } catch (Exception e) {
                    json = new JSONObject();
                    if (error == null) error = "bad response: " + body;
                }
                deliver(handler, key, new ResponseInfo(response.code(), error), json);
            }
        });
    }

    private static void deliver(UpCompletionHandler handler, String key, ResponseInfo info, JSONObject json) {
        new Handler(Looper.getMainLooper()).post(() -> handler.complete(key, info, json));
    }
}
