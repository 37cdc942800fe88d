package app.callback;

import java.io.File;

/**
 * Listener of DownloadHelper, called on the main thread; nothing is reported once isCancelled()
 * answers true.
 */
public interface DownloadListener {
    void onStart();

    void onProgress(int progress);

    void onFinish(File file);

    void onError();

    boolean isCancelled();
}
