/*
 * Shows a contact dialog with two choices: an online service page opened in WebViewActivity, or a
 * chat by number that first asks through an AskDialog and then fires a deep link. The constructor
 * stores the context. initViews then replaces the default number, key and URL with AppSettings'
 * DiscoverData when present, underlines the number, copies it to the clipboard and wires both
 * rows. show sizes the content to 80% of the screen width and centres it.
 */
package app.privacydialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briretra.baseproject.bean.ad.DiscoverData;
import com.briretra.baseproject.utils.DisplayUtil;
import com.briretra.baseproject.utils.ToastUtil;
import com.briretra.baseproject.widgets.dialog.AskDialog;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.ui.activity.WebViewActivity;

public class ServiceDialog extends BaseTransparentDialog {

    private View serverLayout;
    private View qqLayout;
    private TextView serverQqText;
    /**
     * This default, like service53Url below, is used as is only when AppSettings has no
     * DiscoverData.
     */
    private String qqNumber = "123456789";
    private String service53Url = "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/8";
    /**
     * Filled from DiscoverData; it becomes the last part of the link that openQqChat builds.
     */
    private String qqKey = "";
    /**
     * Set in the constructor and replaced whenever adjustWindow runs; used for the clipboard,
     * activity starts and AskDialog.
     */
    private Context context;


    protected ServiceDialog(Context context) {
        super(context);
        this.context = context;
        // Bound here, after the field defaults are set, so the settings' values replace them.
        initViews();
    }

    private void copyQqNumber() {
        // Copies the current qqNumber as plain text. Because initViews calls this, opening the
        // dialog replaces the clipboard contents.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("exampleco", qqNumber);
        clipboard.setPrimaryClip(clip);
    }

    private void initViews() {
        // contentView comes from the base class and holds the layout given by getLayoutId.
        serverLayout = contentView.findViewById(R.id.server_layout);
        qqLayout = contentView.findViewById(R.id.qq_layout);

        serverQqText = contentView.findViewById(R.id.server_qq);

        DiscoverData discoverData = AppSettings.getInstance().getDiscoverData();
        // With DiscoverData present, all three values are overwritten, null ones included; without
        // it, the field defaults stay.
        if (discoverData != null) {
            qqNumber = discoverData.getQq_number();
            qqKey = discoverData.getQq_key();
            service53Url = discoverData.getService_53();
        }

        // Display and copy both run after loading, so they use the settings' number rather than
        // the default.
        showQqNumber();
        copyQqNumber();

        serverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then opens the service page with service53Url.
                dismiss();
                WebViewActivity.startWithContent(context, service53Url, "客服");
            }
        });

        qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                showQqDialog();
            }
        });

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void showQqDialog() {
        // Reloads the number and key at tap time, so later AppSettings changes are used here;
        // service53Url is not reloaded.
        DiscoverData discoverData = AppSettings.getInstance().getDiscoverData();
        if (discoverData != null) {
            qqNumber = discoverData.getQq_number();
            qqKey = discoverData.getQq_key();
        }

        // The cast requires the dialog to have been created with an Activity context.
        AskDialog askDialog = new AskDialog.Builder((Activity) context)
                .setTitle(context.getString(R.string.dialog_title_toast))
                .setContent(context.getString(R.string.dialog_server_qq_content, qqNumber))
                .setRightText(context.getString(R.string.dialog_server_qq_right))
                .build();
        askDialog.show();
        askDialog.setOnClickAskDialogListener(new AskDialog.OnClickAskDialogListener() {
            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickSure() {
                // 调用QQ
                openQqChat(qqKey);
            }
        });
    }


    private void showQqNumber() {
        try {
            // Underlines the whole number; if building the span throws, the plain number is shown
            // instead.
            SpannableString contentText = new SpannableString(qqNumber);
            // 设置下划线
            contentText.setSpan(new UnderlineSpan(), 0, contentText.length(), 0);
            serverQqText.setText(contentText);
        } catch (Exception e) {
            e.printStackTrace();
            serverQqText.setText(qqNumber);
        }
    }

    public static void showServiceDialog(Context context) {
        // One-call entry point that creates the dialog and shows it immediately.
        new ServiceDialog(context).show();
    }

    @Override
    protected void adjustWindow(Context context) {
        super.adjustWindow(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_contract_layout;
    }


    public boolean openQqChat(String key) {

        // The key is appended as is after an already percent-encoded prefix.
        String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key;

        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        // startActivity throws when nothing can handle the link; the catch then shows a toast and
        // returns false, while success dismisses and returns true.
        try {
            context.startActivity(intent);
            dismiss();
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ToastUtil.show("无法打开，请先安装手机QQ软件", 2000);
            return false;
        }
    }

    @Override
    public void show() {
        super.show();
        // 调整方法
        int width = DisplayUtil.getScreenWidth(getContext());
        // Runs after super.show. For a 1080-wide screen, (int) (1080 * 0.8) = 864.
        int contentWidth = (int) (width * 0.8);
        contentView.getLayoutParams().width = contentWidth;
        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = Gravity.CENTER;
        // requestLayout applies the new width and the centre gravity.
        contentView.requestLayout();
    }
}
