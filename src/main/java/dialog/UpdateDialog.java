/*
 * Shows a version-update prompt made through Builder, which sets version, change log, download url
 * and the force flag on the dialog before build calls initDialog. getContentViewCus reads those
 * fields when it builds the view. A tap on update starts an AppUpdateManager download whose
 * callbacks show progress on the bar and the button. On success the file goes to the
 * OnDownloadedListener. On failure the button resets and a toast appears. With force set, the
 * cancel button is hidden and the dialog is not dismissed after the download.
 */
package dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briretra.baseproject.base.dialog.BaseDialog;
import com.briretra.baseproject.utils.AppUpdateManager;
import com.briretra.baseproject.utils.ToastUtil;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.quickidphoto.R;

import java.io.File;

/**
 * The new-version prompt: version and change log; "update" downloads the APK through
 * AppUpdateManager with the progress shown in the dialog, then hands the file to the
 * OnDownloadedListener. A forced update has no "later" button and stays open.
 */
public class UpdateDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Called once the download succeeds. The listener is read only at that moment, so it may be
     * set after build.
     */
    public interface OnDownloadedListener {
        void onDownloaded(File file);
    }

    private String changeLog;
    private String url;
    private String version;
    private boolean force;
    private OnDownloadedListener onDownloadedListener;

    private ProgressBar progressBar;
    private TextView updateButton;

    /**
     * The constructor is private, so instances come only from Builder.
     */
    private UpdateDialog() {
    }

    public void setOnDownloadedListener(OnDownloadedListener listener) {
        this.onDownloadedListener = listener;
    }

    @Override
    public View getContentViewCus(Activity mContext) {
        View view = mContext.getLayoutInflater().inflate(R.layout.dialog_update_layout, null);
        ((TextView) view.findViewById(R.id.update_title)).setText(mContext.getString(R.string.update_title, version));
        ((TextView) view.findViewById(R.id.update_content)).setText(changeLog);
        progressBar = view.findViewById(R.id.update_progress);
        updateButton = view.findViewById(R.id.update_btn);
        View cancel = view.findViewById(R.id.update_cancel);
        cancel.setVisibility(force ? View.GONE : View.VISIBLE);
        updateButton.setOnClickListener(this);
        cancel.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // When AntiShake.check returns true for this view id, the click is ignored.
        if (AntiShake.check(v.getId())) {
            return;
        }
        if (v.getId() == R.id.update_cancel) {
            dismiss();
        } else if (v.getId() == R.id.update_btn) {
            // AppUpdateManager is a shared instance, so a second tap during a download only shows
            // a toast and starts nothing new.
            if (AppUpdateManager.getInstance().isDownloading()) {
                ToastUtil.s(mContext.getString(R.string.toast_install_downloading));
                return;
            }
            AppUpdateManager.getInstance().startUpdate(mContext, url, new AppUpdateManager.OnDownloadListener() {
                @Override
                public void onDownloading(int progress) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                    // The button shows the percentage, for example "42 %" when progress is 42.
                    updateButton.setText(progress + " %");
                }

                @Override
                public void onDownloadSuccess(File path) {
                    progressBar.setProgress(100);
                    updateButton.setText(R.string.update_btn_now);
                    // A forced dialog stays shown with the button back on its update label, and
                    // the listener is still called.
                    if (!force) {
                        dismiss();
                    }
                    // The null check lets the download finish without a listener. In the
                    // non-forced case the dialog is already dismissed when the listener runs.
                    if (onDownloadedListener != null) {
                        onDownloadedListener.onDownloaded(path);
                    }
                }

                @Override
                public void onDownloadFail() {
                    // The bar is hidden and the button keeps its click listener, so another tap on
                    // update tries the download again.
                    progressBar.setVisibility(View.GONE);
                    updateButton.setText(R.string.update_btn_now);
                    ToastUtil.s(mContext.getString(R.string.update_download_fail));
                }
            });
        }
    }

    @Override
    public void onShowListener() {
    }

    @Override
    public void onDissMissListener() {
    }

    public static class Builder {
        private final Activity activity;
        /**
         * The dialog is created with the Builder, so calling build twice returns the same instance
         * and calls initDialog on it again.
         */
        private final UpdateDialog dialog = new UpdateDialog();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setChangeLog(String changeLog) {
            dialog.changeLog = changeLog;
            return this;
        }

        public Builder setUrl(String url) {
            dialog.url = url;
            return this;
        }

        public Builder setVersion(String version) {
            dialog.version = version;
            return this;
        }

        public Builder setForce(boolean force) {
            dialog.force = force;
            return this;
        }

        public UpdateDialog build() {
            dialog.initDialog(activity);
            return dialog;
        }
    }
}
