/*
 * Streams one HTTP download to disk on whatever thread runs it. run builds the target file from
 * the TaskInfo's folder and name and runs a blocking GET through one OkHttpClient shared by every
 * instance. It writes the body in 8 KB chunks while updating the task's completed length, and
 * deletes the file if stopped or failed. stop only sets a volatile flag, which the copy loop
 * checks before each read. The error listener fires only for failures not caused by stop.
 */
package com.briretra.baseproject.network.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the task's url into path + name, keeping the task's byte counts up to date; stop()
 * ends it early. A failed download reports to the error listener.
 */
public class DownloadRunnable implements Runnable {

    public interface ErrorListener {
        void onError();
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final TaskInfo taskInfo;
    private final ErrorListener errorListener;
    private volatile boolean stopped;

    public DownloadRunnable(TaskInfo taskInfo) {
        this(taskInfo, null);
    }

    public DownloadRunnable(TaskInfo taskInfo, ErrorListener errorListener) {
        this.taskInfo = taskInfo;
        this.errorListener = errorListener;
    }

    public void stop() {
        stopped = true;
    }

    @Override
    public void run() {
        File file = new File(taskInfo.getPath(), taskInfo.getName());
        try (Response response = CLIENT.newCall(new Request.Builder().url(taskInfo.getUrl()).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                // A non-2xx answer goes to the catch, so it deletes the file and reaches the error
                // listener like any other failure.
                throw new java.io.IOException("HTTP " + response.code());
            }
            file.getParentFile().mkdirs();
            // contentLength is -1 when no length is sent; after a full copy it is replaced with
            // the bytes written, for example -1 becomes 52000.
            long total = response.body().contentLength();
            taskInfo.setContentLen(total);
            long done = 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while (!stopped && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    taskInfo.setCompletedLen(done);
                }
            }
            if (stopped) {
                file.delete();
            } else if (total <= 0) {
                taskInfo.setContentLen(done);
            }
        } catch (Exception e) {
            file.delete();
            if (!stopped && errorListener != null) {
                errorListener.onError();
            }
        }
    }
}
