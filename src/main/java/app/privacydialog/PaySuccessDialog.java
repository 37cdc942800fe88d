/*
 * Payment-success dialog created through PaySuccessDialogBuilder: the builder makes the dialog,
 * text() stores the message, and build() hands the activity to BaseDialog.initDialog.
 * getContentViewCus inflates the layout and copies text into the count view, so a text() call made
 * after that view exists does not change it. Tapping the confirm button dismisses the dialog, and
 * the dismiss hook forwards to the optional OnDismissListener.
 */
package app.privacydialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.briretra.baseproject.base.dialog.BaseDialog;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.quickidphoto.R;

import java.lang.ref.WeakReference;

public final class PaySuccessDialog extends BaseDialog implements View.OnClickListener {
    private OnDismissListener listener;
    /**
     * The empty default gives setText a non-null string when text() is never called.
     */
    private String text = "";

    public final void setListener(OnDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public View getContentViewCus(Activity mContext) {
        View dialogView = mContext.getLayoutInflater ().inflate (R.layout.dialog_order_number_pay_suc,null);
        TextView count = dialogView.findViewById(R.id.dialog_pay_count);
        TextView sure = dialogView.findViewById(R.id.dialog_pay_sure);
        count.setText(text);
        sure.setOnClickListener(this);
        return dialogView;
    }

    @Override
    public void onClick(View v) {
        // When AntiShake.check returns true, this click is dropped.
        if (AntiShake.check(v.getId())) {
            return;
        }
        int id = v.getId();
        if (id == R.id.dialog_pay_sure) {
            dismiss();
        }

    }

    @Override
    public void onDissMissListener() {
        // Copying to a local means the null check and the call use the same reference.
        OnDismissListener onDismissListener = listener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    public void onShowListener() {
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public static final class PaySuccessDialogBuilder {
        /**
         * The activity is held weakly; if it has been collected, get() returns null and that null
         * is what reaches initDialog.
         */
        private final WeakReference activityRef;
        private final PaySuccessDialog dialog;

        public PaySuccessDialogBuilder(Activity context) {
            this.activityRef = new WeakReference(context);
            this.dialog = new PaySuccessDialog();
        }

        public final PaySuccessDialog build() {
            if (this.activityRef != null) {
                this.dialog.initDialog((Activity) this.activityRef.get());
            }

            return this.dialog;
        }

        public final PaySuccessDialogBuilder text(String text) {
            this.dialog.text = text;
            return this;
        }
    }
}
