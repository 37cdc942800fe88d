/*
 * A bottom popup that either shows a size notice or asks for an email address, chosen by mode.
 * EmailPopupBuilder stores mode and title in fields that getContentViewCus reads while it builds
 * the view, so they must be set before build. When mode is 1, submit validates the trimmed
 * address, saves it to AppSettings and passes it to the EmailListener.
 */
package app.popup;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.briretra.baseproject.R;
import com.briretra.baseproject.base.popuwindow.BasePopWindow;
import com.briretra.baseproject.utils.ToastUtil;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.utils.EmailUtil;

import kotlin.text.StringsKt;

public final class EmailPopup extends BasePopWindow implements View.OnClickListener {
    private String title = "";
    /**
     * 0 selects the size-and-notice layout; any other value selects the email-entry layout, though
     * submit acts only when this is exactly 1.
     */
    private int mode = 0;
    private EditText emailInput;
    private View contentView;
    private EmailListener listener;

    public interface EmailListener {
        void onEmailSubmitted(String email);
    }

    /**
     * Each builder creates its own popup through the marker constructor; build hands the activity
     * to initPopWindow and returns that same popup.
     */
    public static final class EmailPopupBuilder {

        private final EmailPopup popup;
        private final Activity activity;

        public EmailPopupBuilder(Activity mContext) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            this.activity = mContext;
            this.popup = new EmailPopup(null);
        }

        public EmailPopupBuilder mode(int mode) {
            EmailPopup.setMode(popup, mode);
            return this;
        }

        public EmailPopupBuilder title(String title) {
            Intrinsics.checkNotNullParameter(title, "title");
            setTitle(popup, title);
            return this;
        }

        public EmailPopup build() {
            popup.initPopWindow(activity);
            return popup;
        }
    }

    /**
     * The marker is ignored and the call delegates to the private constructor, so passing null is
     * accepted.
     */
    public EmailPopup(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    private EmailPopup() {
    }

    public final void setListener(EmailListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public int getAnimStyleCus() {
        return R.style.anim_menu_bottombar;
    }


    public float getShowAlphaCus() {
        return 0.5f;
    }


    public View getContentViewCus(Activity mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        View inflate = mContext.getLayoutInflater().inflate(com.briretra.quickidphoto.R.layout.popu_pay_input_layout, null);
        this.contentView = inflate;

        TextView tv_title = (TextView) inflate.findViewById(com.briretra.quickidphoto.R.id.popu_input_title);
        ImageView iv_close = (ImageView) contentView.findViewById(com.briretra.quickidphoto.R.id.popu_input_close);
        LinearLayout ll_size = (LinearLayout) contentView.findViewById(com.briretra.quickidphoto.R.id.popu_size_layout);
        emailInput = (EditText) contentView.findViewById(com.briretra.quickidphoto.R.id.popu_input_email);
        TextView tv_toast = (TextView) contentView.findViewById(com.briretra.quickidphoto.R.id.popu_toast);
        TextView tv_cancel = (TextView) contentView.findViewById(com.briretra.quickidphoto.R.id.popu_cancel);
        TextView tv_submit = (TextView) contentView.findViewById(com.briretra.quickidphoto.R.id.popu_submit);

        // Mode 0 hides the email field and cancel button. Any other mode hides the size layout and
        // the notice instead.
        if (mode == 0) {
            ll_size.setVisibility(View.VISIBLE);
            tv_toast.setVisibility(View.VISIBLE);
            if (emailInput != null) {
                emailInput.setVisibility(View.GONE);
            }
            tv_cancel.setVisibility(View.GONE);
            tv_submit.setText("修改并去保存");
        } else {
            ll_size.setVisibility(View.GONE);
            tv_toast.setVisibility(View.GONE);
            if (emailInput != null) {
                emailInput.setVisibility(View.VISIBLE);
            }
            tv_cancel.setVisibility(View.VISIBLE);
            tv_submit.setText("发送");
            // Pre-fills the field with the address saved by an earlier submit.
            String savedEmail = AppSettings.getInstance().getUserEmail();
            if (emailInput != null) {
                emailInput.setText(savedEmail);
            }
        }
        // Title defaults to an empty string when the builder's title was never called.
        tv_title.setText(title);
        iv_close.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        return contentView;
    }

    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        // When AntiShake.check returns true for this view id, the click is dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }
        int id = view.getId();
        // Close and cancel dismiss the popup. Submit acts only in mode 1; other ids are ignored.
        if (id != com.briretra.quickidphoto.R.id.popu_input_close && id != com.briretra.quickidphoto.R.id.popu_cancel) {
            if (id != com.briretra.quickidphoto.R.id.popu_submit) {
                return;
            }
            if (mode == 1) {
                // If the input view is missing, String.valueOf gives the text "null", which then
                // goes through the same validation.
                String email = String.valueOf(emailInput != null ? emailInput.getText() : null);
                String trimmedEmail = StringsKt.trim(email).toString();
                if (!EmailUtil.Companion.isEmailValid(trimmedEmail)) {
                    ToastUtil.s("请规范填写邮箱地址");
                    return;
                }
                // The address is saved before the listener runs, so it is kept even with no
                // listener set. The popup is not dismissed here.
                AppSettings.getInstance().saveUserEmail(trimmedEmail);
                EmailListener emailListener = listener;
                if (emailListener != null) {
                    emailListener.onEmailSubmitted(trimmedEmail);
                }
            }
        } else {
            dismiss();
        }
    }

    /**
     * Static setters the builder uses to fill fields before the view is built.
     */
    public static final void setTitle(EmailPopup popup, String title) {
        popup.title = title;
    }

    public static final void setMode(EmailPopup popup, int mode) {
        popup.mode = mode;
    }
}
