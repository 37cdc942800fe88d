/*
 * Shows a one-button notice built by ToastDialogBuilder, whose setters fill the fields that
 * getContentViewCus reads; build passes the weakly held activity to initDialog. The content text
 * is used as is, except for the value "out", which swaps in three string resources with the middle
 * one colored through Html.fromHtml. Tapping confirm dismisses the dialog and then calls the
 * listener.
 */
package app.privacydialog;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.briretra.baseproject.base.dialog.BaseDialog;
import com.briretra.baseproject.utils.TextUtil;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.quickidphoto.R;

import java.lang.ref.WeakReference;

/**
 * 警告框
 */
public class ToastDialog extends BaseDialog implements View.OnClickListener {
    private String title;
    private String content;
    private String confirmText;
    private ToastDialogListener listener;

    /**
     * When false, both the confirm button and the dialog_toast_line view are set to GONE.
     */
    private boolean showConfirmButton = true; // 显示确定按钮

    private ToastDialog() {

    }

    /**
     * 点击监听器
     */
    public interface ToastDialogListener {
        /**
         * 点击确定
         */
        void onConfirm();

    }


    @Override
    public void onShowListener() {

    }

    @Override
    public void onDissMissListener() {

    }

    @Override
    public View getContentViewCus(Activity mContext) {
        View inflate = mContext.getLayoutInflater().inflate(R.layout.dialog_toast_layout, null);
        TextView title = inflate.findViewById(R.id.dialog_toast_title);
        TextView content = inflate.findViewById(R.id.dialog_toast_content);
        TextView confirm = inflate.findViewById(R.id.dialog_toast_sure);
        View line = inflate.findViewById(R.id.dialog_toast_line);

        confirm.setVisibility(showConfirmButton ? View.VISIBLE : View.GONE);
        line.setVisibility(showConfirmButton ? View.VISIBLE : View.GONE);

        // 内容为 "out" 时使用带高亮的预置文案
        if ("out".equals(this.content)) {
            // Joins the three resources into HTML so only the middle part shows in the font color.
            // Any other content, null included, goes to setText unchanged.
            String s = mContext.getString(R.string.dialog_checkout_1) +
                    "<font color='#2FECC5'>" +
                    mContext.getString(R.string.dialog_checkout_2) +
                    "</font>" +
                    mContext.getString(R.string.dialog_checkout_3);
            content.setText(Html.fromHtml(s));
        } else
            content.setText(this.content);

        // An empty confirmText keeps the layout's own button label.
        if (!TextUtil.isEmpty(this.confirmText)) {
            confirm.setText(this.confirmText);
        }

        // An empty title hides the title view entirely instead of setting its text.
        if (TextUtil.isEmpty(this.title)) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(this.title);
        }

        confirm.setOnClickListener(this);

        return inflate;
    }

    public void setListener(ToastDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (AntiShake.check(v.getId()))
            return;

        // Only the confirm button uses this listener; it dismisses before notifying.
        if (v.getId() == R.id.dialog_toast_sure) {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    public static class ToastDialogBuilder {
        /**
         * The activity is held weakly; a collected activity makes build pass null to initDialog.
         */
        private WeakReference<Activity> contextRef;
        private ToastDialog dialog;

        public ToastDialogBuilder(Activity activity) {
            contextRef = new WeakReference<>(activity);
            dialog = new ToastDialog();
        }

        public ToastDialogBuilder setContent(String content) {
            dialog.content = content;
            return this;
        }

        public ToastDialogBuilder setConfirmText(String text) {
            dialog.confirmText = text;
            return this;
        }

        public ToastDialogBuilder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public ToastDialog build() {
            if (contextRef != null) {
                dialog.initDialog(contextRef.get());
            }
            return dialog;
        }
    }

}
