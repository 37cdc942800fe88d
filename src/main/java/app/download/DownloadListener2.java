/*
 * Reports a download's progress, the resulting file once it succeeds, or a failure that carries no
 * details.
 */
package app.download;

import java.io.File;

public interface DownloadListener2 {

    /**
     * 下载进度
     */
    void onDownloading(int progress);

    /**
     * 下载完成
     */
    void onDownloadSuccess(File file);

    /**
     * 下载失败
     */
    void onDownloadFail();


}
