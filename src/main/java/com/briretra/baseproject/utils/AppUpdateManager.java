/*
 * Starts an app update download only after checking the network type: on Wi-Fi it downloads at
 * once, with no connection it shows a dialog that cannot start the download, and on any other
 * connection type it shows a mobile-data warning whose confirm button starts it. One shared
 * instance, created by a nested holder class, keeps a downloading flag. An adapter listener sets
 * that flag on progress, clears it on success or failure, and passes each event on to the caller's
 * optional listener.
 */
package com.briretra.baseproject.utils;

import android.app.Activity;
import android.content.Context;

import com.briretra.baseproject.R;
import com.briretra.baseproject.utils.netstate.NetWorkUtil;
import com.briretra.baseproject.widgets.dialog.AskDialog;

import java.io.File;

import app.callback.DownloadListener;
import app.download.DownloadListener2;
import app.download2.DownloadHelper;

public class AppUpdateManager {
    /**
     * Set true only on the first progress callback, so right after startUpdate() this can still
     * read false until data arrives.
     */
    private boolean isDownloading = false;

    private AppUpdateManager() {
    }

    public static AppUpdateManager getInstance() {
        return UpdateManagerInstance.getInstance();
    }

    /**
     * The context must be an Activity because of the cast below. A null downloadTask gives a
     * confirm-only dialog whose sure button does nothing.
     */
    private void showDialog(Context context, Runnable downloadTask, String content) {
        String rightText = "确定";
        if (downloadTask != null) {
            rightText = "继续下载";
        }
        AskDialog askDialog = new AskDialog.Builder((Activity) context)
                .setTitle("网络提示")
                .setContent(content)
                .setRightText(rightText).build();
        askDialog.show();
        askDialog.setOnClickAskDialogListener(new AskDialog.OnClickAskDialogListener() {
            @Override
            public void onClickSure() {
                if (downloadTask != null) {
                    downloadTask.run();
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    /**
     * The listener may be null; every forwarding call checks for that. Nothing here blocks a
     * second download if one is already running.
     */
    public void startUpdate(Context context, String url, OnDownloadListener listener) {
        // Keeps the downloading flag in step with download events before passing them to the
        // caller.
        DownloadListener2 listener2 = new DownloadListener2() {
            @Override
            public void onDownloadFail() {
                isDownloading = false;
                if (listener != null) {
                    listener.onDownloadFail();
                }
            }

            @Override
            public void onDownloadSuccess(File file) {
                isDownloading = false;
                if (listener != null) {
                    listener.onDownloadSuccess(file);
                }
            }

            @Override
            public void onDownloading(int progress) {
                isDownloading = true;
                if (listener != null) {
                    listener.onDownloading(progress);
                }
            }
        };
        // The APK goes to the edit temp dir under the URL's file name.
        Runnable downloadTask = () -> DownloadHelper.download(url, FilePathManager.getEditTempDir(),
                FilePathManager.getFileNameFromPath(url), new DownloadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(int progress) {
                        listener2.onDownloading(progress);
                    }

                    @Override
                    public void onFinish(File file) {
                        listener2.onDownloadSuccess(file);
                    }

                    @Override
                    public void onError() {
                        listener2.onDownloadFail();
                    }

                    // Always false, so the download runs until it finishes or fails.
                    @Override
                    public boolean isCancelled() {
                        return false;
                    }
                });
        // The network type decides whether the download starts immediately, needs the user's
        // confirmation, or cannot start at all.
        NetWorkUtil.NetType netType = NetWorkUtil.getAPNType(context);
        switch (netType) {
            case WIFI:
                downloadTask.run();
                break;
            case noneNet:
                showDialog(context, null, "当前环境没有网络，无法进行下载更新，请检查您的网络设置");
                break;
            // Every type other than WIFI and noneNet, such as a mobile connection, gets a dialog
            // that lets the user continue.
            default:
                showDialog(context, downloadTask, "您当前正在使用移动网络，继续下载将消耗流量");
                break;
        }
    }


    public interface OnDownloadListener {
        void onDownloading(int progress);

        void onDownloadSuccess(File path);

        void onDownloadFail();
    }

    public static class UpdateManagerInstance {
        /**
         * Created when the holder class is first initialized, which happens on the first
         * getInstance() call.
         */
        private final static AppUpdateManager INSTANCE = new AppUpdateManager();

        static AppUpdateManager getInstance() {
            return INSTANCE;
        }
    }
}
