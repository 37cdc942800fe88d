package com.briretra.baseproject.interfaces;

/**
 * Progress of one file download: percent done, the saved file's path, or a failure.
 */
public interface DownloadListener {

    void onProgress(int progress);

    void onCompleted(String path);

    void onError();
}
