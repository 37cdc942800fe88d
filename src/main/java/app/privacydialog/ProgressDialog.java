/*
 * Progress dialog with a title, a bar and a percent label, created through ProgressDialogBuilder.
 * getContentViewCus copies title into the view when inflating, so later title changes go through
 * showTitle. showProgress and showTitle write to views that exist only after inflation. A Handler
 * made with the dialog can step progress by one every intervalMs, and dismissing resets the views
 * and clears pending handler messages.
 */
package app.privacydialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briretra.baseproject.base.dialog.BaseDialog;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.quickidphoto.R;

import java.lang.ref.WeakReference;

public class ProgressDialog extends BaseDialog implements View.OnClickListener {

    private String title;

    private ProgressBar progressBar;
    private TextView percentText;
    private TextView titleText;

    private final int maxProgress = 1000;
    private int progress =0;
    private long intervalMs = 1000;
    private Handler  handler ;


    public void showProgress(int progress){
        // Only the upper end is clamped: 150 shows "100 %", while a negative value passes through
        // unchanged.
        progress=progress>100?100:progress;
        percentText.setText(progress+" %");
        progressBar.setProgress(progress);
    }
    public void showTitle(String msg){
        titleText.setText(msg);
    }

    @Override
    public View getContentViewCus(Activity mContext) {
        View view = mContext.getLayoutInflater().inflate(R.layout.dialog_download_progress_layout,null);
        progressBar = view.findViewById(R.id.dialog_upload_progress_view);
        percentText = view.findViewById(R.id.dialog_upload_progress_text);
        TextView cancel = view.findViewById(R.id.dialog_upload_cancel);
        titleText = view.findViewById(R.id.dialog_upload_title);
        cancel.setOnClickListener(this);
        titleText.setText(this.title);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        int id = v.getId();
        if (id == R.id.dialog_upload_cancel) {
            dismiss();
        }
    }

    @Override
    public void onShowListener() {
    }

    @Override
    public void onDissMissListener() {
        // Resets the label and bar so that a reused dialog shows 0 %.
        percentText.setText("0 %");
        progressBar.setProgress(0);
        if (handler!=null){
            // Clearing every pending message stops the stepping loop after dismiss.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Private, so instances come only from ProgressDialogBuilder.
     */
    private ProgressDialog(){
        handler = new Handler (new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Steps run only while progress is between 0 and 98, so the handler raises it to
                // 99 at most. From 98 it shows 99 and stops rescheduling; each earlier step queues
                // the next one after intervalMs, which is 1000 ms by default.
                if (progress>=0 && progress < 99) {
                    progress = progress +1;
                    showProgress(progress);
                    handler.sendEmptyMessageDelayed(0, intervalMs);
                }
                // Returning false lets the Handler also run its own handleMessage, which does
                // nothing for a plain Handler.
                return false;
            }
        });
    }

    public static class  ProgressDialogBuilder{
        private WeakReference activityRef;
        private ProgressDialog dialog;

        public ProgressDialogBuilder(Activity activity){
            this.activityRef = new WeakReference(activity);
            this.dialog = new ProgressDialog();
        }

        public ProgressDialog build(){
            if (activityRef != null) {
                this.dialog.initDialog((Activity) activityRef.get());
            }
            return this.dialog;
        }

        public ProgressDialogBuilder title(String title){
            this.dialog.title = title;
            return this;
        }
    }
}
