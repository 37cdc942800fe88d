/*
 * Streams an HTTP response body into path/fileName and reduces OkHttp's two callbacks to three
 * hooks. onResponse checks the status, creates the directory, copies the body in 8 KB chunks while
 * reporting a percentage, and calls onSuccess only after both streams are closed. Transport errors
 * and write errors both end in the no-argument onFailure.
 */
package app.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp callback that writes the response body to path/fileName, reporting progress in percent
 * (when the length is known), then the saved file; any failure or non-2xx answer gives onFailure.
 * Runs on OkHttp's thread.
 */
public abstract class FileDownloadCallback implements Callback {

    private final String path;
    private final String fileName;

    public FileDownloadCallback(String path, String fileName) {
        this.path = path;
        this.fileName = fileName;
    }

    public abstract void onFailure();

    public abstract void onProgress(int progress);

    public abstract void onSuccess(File file, Call call, Response response);

    @Override
    public void onFailure(Call call, IOException e) {
        onFailure();
    }

    @Override
    public void onResponse(Call call, Response response) {
        File file;
        // try-with-resources closes the body on every path, including the early return for a
        // non-2xx status.
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                onFailure();
                return;
            }
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(dir, fileName);
            // contentLength() is -1 when the length is unknown, so the total > 0 check below skips
            // progress instead of dividing by zero or a negative number.
            long total = body.contentLength();
            long done = 0;
            byte[] buf = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    done += len;
                    if (total > 0) {
                        // Multiplying before dividing keeps an integer percent: with total 20000,
                        // the first 8192-byte chunk gives 819200 / 20000 = 40.
                        onProgress((int) (done * 100 / total));
                    }
                }
                out.flush();
            }
        } catch (IOException e) {
            onFailure();
            return;
        }
        // Reached only when no IOException was thrown, so file is always assigned here.
        onSuccess(file, call, response);
    }
}
