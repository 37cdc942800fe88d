/*
 * Downloads one file on a background thread and reports its progress, completion and errors to a
 * DownloadListener on the main thread. The worker only updates the shared TaskInfo, and a
 * main-looper Handler polls it every 200 ms. Polling ends at 100 percent, on error, or in
 * stopDownload, which startDownload calls first so that any earlier task is stopped.
 */
package com.briretra.baseproject.network.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.briretra.baseproject.interfaces.DownloadListener;
import com.briretra.baseproject.utils.LogUtil;

public class DownloadManager {

    private TaskInfo mTaskInfo;

    private DownloadRunnable mRunnable;

    private DownloadListener mListener = null;

    /**
     * The what code of the self-rescheduling poll message, and the only one this handler acts on.
     */
    private static int HANDLER_DOWNLOAD_PROGRESS = 1001;

    private Handler mDownHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == HANDLER_DOWNLOAD_PROGRESS) {
                handlerMsg();
            }
            return false;
        }
    });

    private void handlerMsg() {
        // The next poll is queued before anything else, so polling keeps going until
        // removeCallbacksAndMessages clears it at completion, on error or in stopDownload.
        mDownHandler.sendEmptyMessageDelayed(HANDLER_DOWNLOAD_PROGRESS, 200);
        double curLen = mTaskInfo.getCompletedLen();
        double totalLen = mTaskInfo.getContentLen();
        LogUtil.e("下载进度：curLen=" + curLen + ",totalLen=" + totalLen);

        // The lengths are doubles, so the ratio isn't truncated before scaling: 512 of 2048 gives
        // 25. With both lengths 0 the ratio is NaN, which casts to 0.
        int progress = (int)(curLen / totalLen * 100);//进度
        if (mListener != null) {
            mListener.onProgress(progress);
        }
        if (progress >= 100) {
            mDownHandler.removeCallbacksAndMessages(null);
            if (mListener != null) {
                // Path and name are joined with no separator, so path must end with one.
                mListener.onCompleted(mTaskInfo.getPath() + mTaskInfo.getName());
            }
        }
    }


    public void startDownload(String path,String name, String url, DownloadListener listener) {
        mListener = listener;
        stopDownload();
        mTaskInfo = new TaskInfo(name, path, url);

        mRunnable = new DownloadRunnable(mTaskInfo, new DownloadRunnable.ErrorListener() {
            @Override
            public void onError() {
                // Reported on the download thread: the listener is answered on the main thread, as
                // progress is, and the progress polling ends.
                mDownHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDownHandler.removeCallbacksAndMessages(null);
                        if (mListener != null) {
                            mListener.onError();
                        }
                    }
                });
            }
        });
        new Thread(mRunnable).start();
        mDownHandler.sendEmptyMessageDelayed(HANDLER_DOWNLOAD_PROGRESS, 200);
    }

    public void stopDownload() {
        if (mDownHandler != null) {
            mDownHandler.removeCallbacksAndMessages(null);
        }
        if (mRunnable != null) {
            mRunnable.stop();
        }
    }
}
