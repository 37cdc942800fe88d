/*
 * Starts an HTTP download through the shared DownloadClient and passes its start, progress, finish
 * and error events to a DownloadListener on the main thread. Each event is posted through a new
 * main-looper Handler and dropped if the listener is null or reports itself cancelled. One static
 * progress value, shared by every download, holds the last percentage given to the listener and
 * throttles progress calls. That value is reset to zero when a download starts, fails or succeeds.
 */
package app.download2;

import android.os.Handler;
import android.os.Looper;

import app.callback.DownloadListener;
import app.http.DownloadClient;
import app.http.FileDownloadCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class DownloadHelper {
    /**
     * Last percent passed to onProgress. It is written on the main thread by progress posts and
     * from the download callback by the resets in onFailure and onSuccess.
     */
    private static int progress = 0;

    static int getProgress() {
        return progress;
    }

    static void setProgress(int progress) {
        DownloadHelper.progress = progress;
    }

    static void notifyError(final DownloadListener callback) {
        postError(callback);
    }

    public static void download(String url, final String path, final String fileName, final DownloadListener callback) {
        progress = 0;
        if (url == null || url.isEmpty()) {
            throw new RuntimeException("you must set download url for download function using");
        }
        // The identity encoding asks the server for an uncompressed body, so the bytes read are
        // the file's own bytes.
        Request request = new Request.Builder().addHeader("Accept-Encoding", "identity").url(url).build();

        // onStart is posted before the request is enqueued, so it sits ahead of every later
        // progress, finish or error post in the main-thread queue.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (callback != null && !callback.isCancelled()) {
                    callback.onStart();
                }
            }
        });
        DownloadClient.getInstance().newCall(request).enqueue(new FileDownloadCallback(path, fileName) {
            @Override
            public void onFailure() {
                DownloadHelper.setProgress(0);
                // Progress is reset, then notifyError posts callback.onError on the main thread.
                DownloadHelper.notifyError(callback);
            }

            @Override
            public void onProgress(final int percent) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        if (callback != null && !callback.isCancelled()) {
                            // Only jumps of more than 5 points reach the listener. From 0, a
                            // report of 5 is dropped and 6 is passed on; after 6, the next one
                            // passed on is 12 or more.
                            if (percent - DownloadHelper.getProgress() > 5) {
                                callback.onProgress(percent);
                                DownloadHelper.setProgress(percent);
                            }
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final File file, Call call, Response response) {
                // Reset before onFinish is posted, so the next download's throttling starts again
                // from zero.
                DownloadHelper.setProgress(0);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        if (callback != null && !callback.isCancelled()) {
                            callback.onFinish(file);
                        }
                    }
                });
            }
        });
    }

    private static void postError(final DownloadListener callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (callback != null && !callback.isCancelled()) {
                    callback.onError();
                }
            }
        });
    }
}
