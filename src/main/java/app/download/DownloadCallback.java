/*
 * Receives a download's start, its progress values, completion and the saved file.
 */
package app.download;

import java.io.File;

public interface DownloadCallback {
    void onStart();

    void onProgress(int progress);

    void onComplete();

    void onSaved(File file);
}
