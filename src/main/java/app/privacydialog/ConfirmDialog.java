/*
 * Builds a two-button confirm dialog from values set through ConfirmDialogBuilder. The builder
 * makes the dialog with its private constructor, its setters write the dialog's fields directly,
 * and build passes the held activity to initDialog. getContentViewCus reads those fields into the
 * inflated layout, so they must be set before the view is built. Taps go through onClick, which
 * reports cancel or sure to the listener. The extra text line shows either otherText or a message
 * whose two phrases open the policy pages.
 */
package app.privacydialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.briretra.baseproject.base.dialog.BaseDialog;
import com.briretra.baseproject.utils.TextUtil;
import com.briretra.baseproject.utils.UrlOutsideHelper;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.baseproject.widgets.MyClickText;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.ui.activity.WebViewActivity;

import java.lang.ref.WeakReference;

/**
 * 确认对话框
 */
public class ConfirmDialog extends BaseDialog implements View.OnClickListener {
    private String title;
    /**
     * When true, the extra line shows otherText exactly as given, even null, instead of the linked
     * policy message.
     */
    private boolean useCustomOther = false;
    private String content;
    /**
     * Empty by default, so the layout's own button label stays unless a caller sets non-empty
     * text; cancelText works the same way.
     */
    private String sureText = "";
    private String otherText;
    private ConfirmDialogListener listener;
    private String cancelText = "";

    private ConfirmDialog() {

    }

    /**
     * 点击监听器
     */
    public interface ConfirmDialogListener {
        /**
         * 点击取消
         */
        void onClickCancel();

        /**
         * 点击确定
         */
        void onClickSure();
    }


    @Override
    public void onShowListener() {

    }

    @Override
    public void onDissMissListener() {

    }

    @Override
    public View getContentViewCus(Activity mContext) {
        // mContext here is the parameter, while setupOtherText and openUrl use the inherited
        // mContext field.
        View inflate = mContext.getLayoutInflater().inflate(R.layout.dialog_privacy_layout, null);
        TextView title = inflate.findViewById(R.id.dialog_privacy_title);
        TextView content = inflate.findViewById(R.id.dialog_privacy_content);
        TextView other = inflate.findViewById(R.id.dialog_privacy_other);
        TextView cancel = inflate.findViewById(R.id.dialog_privacy_cancel);
        TextView sure = inflate.findViewById(R.id.dialog_privacy_sure);
        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);

        // Each optional text replaces the layout's value only when TextUtil.isEmpty reports it as
        // not empty; otherwise the inflated default stays.
        if (!TextUtil.isEmpty(this.title)) {
            title.setText(this.title);
        }
        if (!TextUtil.isEmpty(this.content)) {
            content.setText(this.content);
        }

        if (!TextUtil.isEmpty(this.cancelText)) {
            cancel.setText(this.cancelText);
        }

        if (!TextUtil.isEmpty(this.sureText)) {
            sure.setText(this.sureText);
        }
        // 自定义
        if (useCustomOther)
            other.setText(otherText);
        else
            setupOtherText(other);
        return inflate;
    }

    private void setupOtherText(TextView other) {

        String toast = mContext.getString(R.string.privacy_dialog_other_deal);
        String privacy = mContext.getString(R.string.privacy_privacy_deal);
        String service = mContext.getString(R.string.privacy_service_deal);

        // Finds each link phrase in the full message. For example, in "Read A and B" with privacy
        // phrase "A", privacy_index is 5 and the span covers [5, 6).
        int privacy_index = toast.indexOf(privacy);
        int service_index = toast.indexOf(service);

        // If indexOf returned -1 for either phrase, the view keeps its layout text and gets no
        // links.
        if (privacy_index < 0 || service_index < 0) {
            return;
        }

        SpannableString spannableString = new SpannableString(toast);

        spannableString.setSpan(new MyClickText(mContext, new MyClickText.OnTextClickListener() {
            @Override
            public void onTextClick() {
                // The URL is read from AppSettings when the phrase is tapped, not when the dialog
                // is built.
                String privacyLink = AppSettings.getInstance().getPrivacyUrl(mContext);
                openUrl(privacyLink);
            }
        }), privacy_index, privacy_index + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new MyClickText(mContext, new MyClickText.OnTextClickListener() {
            @Override
            public void onTextClick() {
                String serviceLink = AppSettings.getInstance().getUserAgreementUrl(mContext);
                openUrl(serviceLink);
            }
        }), service_index, service_index + service.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        other.setText(spannableString);
        // Without LinkMovementMethod the TextView does not route taps to the click spans; the
        // highlight color below tints the tapped phrase.
        other.setMovementMethod(LinkMovementMethod.getInstance());
        other.setHighlightColor(Color.parseColor("#eeeeee"));
    }

    /**
     * 打开 url
     *
     * @param url 网页地址
     */
    private void openUrl(String url) {
        try {
            // Tries the outside URL helper first. Any exception is printed, and the page then
            // opens in the in-app WebViewActivity instead.
            UrlOutsideHelper.Companion.getInstance().startUrl(mContext, url);
        } catch (Exception e) {
            e.printStackTrace();
            WebViewActivity.startWithType(mContext, url, false);
        }
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A click whose view id AntiShake.check flags is dropped without any effect.
        if (AntiShake.check(v.getId()))
            return;

        switch (v.getId()) {
            // Cancel dismisses before calling the listener, while sure calls the listener first
            // and dismisses afterward. With a null listener, either button just dismisses.
            case R.id.dialog_privacy_cancel:
                dismiss();
                if (listener != null) {
                    listener.onClickCancel();
                }
                break;
            case R.id.dialog_privacy_sure:
                if (listener != null) {
                    listener.onClickSure();
                }
                dismiss();
                break;
        }
    }

    public static class ConfirmDialogBuilder {
        /**
         * The activity is held weakly; if it is gone by build time, get returns null and that null
         * goes to initDialog.
         */
        private WeakReference<Activity> contextRef;
        private ConfirmDialog dialog;

        public ConfirmDialogBuilder(Activity activity) {
            contextRef = new WeakReference<>(activity);
            dialog = new ConfirmDialog();
        }

        public ConfirmDialogBuilder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public ConfirmDialogBuilder setUseCustomOther(boolean useCustomOther) {
            dialog.useCustomOther = useCustomOther;
            return this;
        }

        public ConfirmDialogBuilder setContent(String content) {
            dialog.content = content;
            return this;
        }

        public ConfirmDialogBuilder setCancelText(String cancelText) {
            dialog.cancelText = cancelText;
            return this;
        }

        public ConfirmDialogBuilder setSureText(String sureText) {
            dialog.sureText = sureText;
            return this;
        }

        public ConfirmDialogBuilder setOtherText(String otherText) {
            dialog.otherText = otherText;
            return this;
        }

        public ConfirmDialog build() {
            if (contextRef != null) {
                dialog.initDialog(contextRef.get());
            }
            return dialog;
        }
    }
}
