/*
 * Shows the privacy consent dialog. PrivacyDialogBuilder creates it, and build passes the weakly
 * held activity to initDialog. getContentViewCus inflates the layout, keeps its views in fields
 * and wires them through initListeners. Two texts carry tappable phrases that open the privacy
 * policy or the service agreement; each URL comes from AppSettings and opens through openUrl, with
 * an in-app fallback. The listener is read only at click time, so setListener may be called any
 * time before a tap.
 */
package app.privacydialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briretra.baseproject.base.dialog.BaseDialog;
import com.briretra.baseproject.utils.UrlOutsideHelper;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.baseproject.widgets.MyClickText;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.ui.activity.WebViewActivity;

import java.lang.ref.WeakReference;

/**
 * 隐私
 */
public final class PrivacyDialog extends BaseDialog implements View.OnClickListener {

    private PrivacyDialogListener listener;
    private TextView mPrivacyToast;
    private ImageView mPrivacyDealView;
    private TextView mRefuse;
    private TextView mAgree;
    private TextView mPrivacyDeal;

    @Override
    public void onShowListener() {

    }

    @Override
    public void onDissMissListener() {

    }

    @Override
    public View getContentViewCus(Activity mContext) {
        View inflate = mContext.getLayoutInflater().inflate(R.layout.dialog_privacy_content_layout, null);
        mPrivacyToast = inflate.findViewById(R.id.privacy_toast);
        mPrivacyDeal = inflate.findViewById(R.id.privacy_deal_text);
        mPrivacyDealView = inflate.findViewById(R.id.privacy_deal_view);
        mAgree = inflate.findViewById(R.id.privacy_agree);
        mRefuse = inflate.findViewById(R.id.privacy_refuse);
        // Must follow the findViewById calls, because setupPrivacyText and the click wiring both
        // use these fields.
        initListeners();
        return inflate;
    }

    @Override
    public void onClick(View v) {
        // Clicks on an id that AntiShake.check flags are ignored.
        if (AntiShake.check(v.getId()))
            return;
        switch (v.getId()) {
            case R.id.privacy_refuse:
                // Both buttons call the listener before dismiss; with no listener set, the dialog
                // simply closes.
                if (listener != null) {
                    listener.onRefuse();
                }
                dismiss();
                break;
            case R.id.privacy_agree:
                if (listener != null) {
                    listener.onAgree();
                }
                dismiss();
                break;

            case R.id.privacy_deal_view:
                onDealViewClick();
                break;

        }
    }

    public static final class PrivacyDialogBuilder {

        public PrivacyDialogBuilder(Activity activity) {
            // The activity is held weakly; if it has been collected before build, initDialog
            // receives null.
            this.contextRef = new WeakReference<>(activity);
            dialog = new PrivacyDialog();
        }

        private final WeakReference<Activity> contextRef;
        private final PrivacyDialog dialog;

        public PrivacyDialog build() {
            if (contextRef != null) {
                dialog.initDialog(contextRef.get());
            }
            return dialog;
        }

    }

    public void setListener(PrivacyDialogListener listener) {
        this.listener = listener;
    }

    private void initListeners() {
        // Sets both linked texts before the button listeners are attached.
        setupPrivacyText();

        mAgree.setOnClickListener(this);
        mRefuse.setOnClickListener(this);
        mPrivacyDealView.setOnClickListener(this);
    }

    private void setupPrivacyText() {

        String toast = mContext.getString(R.string.privacy_toast);
        String privacy = mContext.getString(R.string.privacy_privacy_deal);
        String service = mContext.getString(R.string.privacy_service_deal);

        // Each phrase's first occurrence marks its link. For "See P and S" with privacy phrase
        // "P", privacyIndex is 4 and that span ends at 4 + 1 = 5.
        int privacyIndex = toast.indexOf(privacy);
        int serviceIndex = toast.indexOf(service);

        SpannableString spannableString = new SpannableString(toast);

        spannableString.setSpan(new MyClickText(mContext, () -> {
            openPrivacyPolicy();
        }), privacyIndex, privacyIndex + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new MyClickText(mContext, () -> {
            openServicePolicy();
        }), serviceIndex, serviceIndex + service.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPrivacyToast.setText(spannableString);
        // LinkMovementMethod lets the TextView pass taps to the spans; the highlight color tints
        // the pressed phrase.
        mPrivacyToast.setMovementMethod(LinkMovementMethod.getInstance());
        mPrivacyToast.setHighlightColor(Color.parseColor("#eeeeee"));

        // The second text gets three spans in one color: everything before the privacy phrase
        // calls onDealViewClick, and the two phrases open their pages.
        String deal = mContext.getString(R.string.privacy_deal);
        int dealPrivacyIndex = deal.indexOf(privacy);
        int dealServiceIndex = deal.indexOf(service);

        SpannableString dealText = new SpannableString(deal);

        int linkColor = ContextCompat.getColor(mContext, R.color.color_font_B8BABF);
        dealText.setSpan(new MyClickText(mContext, false, linkColor, () -> {
            onDealViewClick();
        }), 0, dealPrivacyIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        dealText.setSpan(new MyClickText(mContext, false, linkColor, () -> {
            openPrivacyPolicy();
        }), dealPrivacyIndex, dealPrivacyIndex + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        dealText.setSpan(new MyClickText(mContext, false, linkColor, () -> {
            openServicePolicy();
        }), dealServiceIndex, dealServiceIndex + service.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPrivacyDeal.setText(dealText);
        mPrivacyDeal.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onDealViewClick() {
    }

    /**
     * 打开隐私政策
     */
    private void openPrivacyPolicy() {
        // The URL is fetched from AppSettings on every tap.
        String privacyLink = AppSettings.getInstance().getPrivacyUrl(mContext);
        openUrl(privacyLink);
    }

    /**
     * 打开服务协议
     */
    private void openServicePolicy() {
        String serviceLink = AppSettings.getInstance().getUserAgreementUrl(mContext);
        openUrl(serviceLink);
    }

    /**
     * 打开 url
     *
     * @param url 网页地址
     */
    private void openUrl(String url) {
        try {
            // Any exception from the outside helper is printed, and the URL then opens in
            // WebViewActivity.
            UrlOutsideHelper.Companion.getInstance().startUrl(mContext, url);
        } catch (Exception e) {
            e.printStackTrace();
            WebViewActivity.startWithType(mContext, url, false);
        }
    }

    /**
     * Reports the user's choice; each method runs on its button's tap, just before the dialog
     * dismisses.
     */
    public interface PrivacyDialogListener {
        void onAgree();

        void onRefuse();
    }
}
