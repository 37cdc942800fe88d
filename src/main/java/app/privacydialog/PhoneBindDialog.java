/*
 * Dialog that binds a phone number to the current user by SMS code, over one of two paths chosen
 * when the view is built. One path is SMSSDK, driven through the SmsEventHandler that the
 * constructor registers with this dialog as its EventCallback; the other is the app's own HTTP
 * endpoints, called with OkHttp. requestCode and submitPhone validate the input and dispatch to
 * the chosen path. On a verified code, the phone is saved in AppSettings under the current user
 * id, passed to OnCompletedListener, and the dialog is dismissed. The SMS handler is unregistered
 * when the dialog is dismissed.
 */
package app.privacydialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.briretra.baseproject.base.dialog.BaseDialog;
import com.briretra.baseproject.bean.ad.DiscoverData;
import com.briretra.baseproject.utils.AppUtil;
import com.briretra.baseproject.utils.LogUtil;
import com.briretra.baseproject.utils.TextUtil;
import com.briretra.baseproject.utils.ToastUtil;
import com.briretra.baseproject.utils.encryption.MD5Utils;
import com.briretra.baseproject.network.retrofit.ApiManager;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.baseproject.widgets.CountDownTimerUtils;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.bean.BindPhoneBean;

import java.io.IOException;

import sms.EventCallback;
import sms.SmsEventHandler;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PhoneBindDialog extends BaseDialog implements View.OnClickListener, EventCallback {
    private OnCompletedListener listener;
    private EditText phoneInput;
    private EditText codeInput;
    private TextView getCodeButton;
    private TextView submitButton;
    private ImageView closeButton;
    /**
     * Only the SMSSDK calls use this country code; the HTTP path never sends it.
     */
    private String countryCode = "86";
    /**
     * Defaults to the SDK path; getContentViewCus overrides it only when AppSettings supplies
     * DiscoverData.
     */
    private boolean useSmsSdk = true;
    private SmsEventHandler smsEventHandler;
    /**
     * The phone watcher sets this when the input reaches 11 characters, and the code watcher reads
     * it to style the submit button.
     */
    private boolean phoneValid;
    private Activity activity;
    private String appVersion = AppUtil.getAppVersionName();
    /**
     * Holds the number last read from the input by requestCode or submitPhone; every success path
     * saves and reports this field.
     */
    private String phone;

    public interface OnCompletedListener{
        void onCompleted(String phone);
    }

    public PhoneBindDialog(Activity act) {
        this.activity = act;
        initDialog(act);
        // Creates this dialog's own handler; onDissMissListener unregisters the same instance.
        registerSmsHandler();
    }

    @Override
    public View getContentViewCus(Activity ctx) {
        View dialogView = ctx.getLayoutInflater ().inflate (R.layout.dialog_mobile_layout,null);
        phoneInput = dialogView.findViewById(R.id.dialog_mobile_input);
        codeInput = dialogView.findViewById(R.id.dialog_code_edit);
        getCodeButton = dialogView.findViewById(R.id.dialog_getcode);
        submitButton = dialogView.findViewById(R.id.dialog_mobile_sure);
        closeButton = dialogView.findViewById(R.id.dialog_close);
        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        DiscoverData discoverData = AppSettings.getInstance().getDiscoverData();
        // Without DiscoverData, useSmsSdk keeps its true default.
        if (discoverData!=null){
            // send way 2 uses the SMS SDK, otherwise the server API
            this.useSmsSdk = discoverData.getSend_way()==2;
        }

        // The watchers are attached only after the views are looked up, because they restyle
        // getCodeButton and submitButton.
        bindTextWatchers();

        return dialogView;
    }

    @Override
    public void onShowListener() {
    }

    @Override
    public void onDissMissListener() {
        // Releases the handler registered in the constructor, pairing the register and unregister
        // calls for one dialog.
        SMSSDK.unregisterEventHandler(smsEventHandler);
    }

    @Override
    public void onClick(View v) {
        // A true result from AntiShake.check drops this click.
        if (AntiShake.check(v.getId())) {
            return;
        }
        int id = v.getId();
        if (id == R.id.dialog_getcode) {
            requestCode();
        } else if (id == R.id.dialog_mobile_sure) {
            submitPhone();
       } else if (id == R.id.dialog_close) {
            dismiss();
       }
    }

    private void requestCode(){
        phone = phoneInput.getText().toString().trim();
        // The empty check and then the format check run before any request, and each failure shows
        // its own toast.
        if (TextUtil.isEmpty(phone)){
            ToastUtil.s(activity.getString(R.string.login_need_mobile));
            return;
        }
        if (!TextUtil.isMobileNumber(phone)){
            ToastUtil.s(activity.getString(R.string.login_mobile_error));
            return;
        }
        // On the SDK path the result comes back later through the EventCallback methods such as
        // onCodeSent or onGetCodeFailed; on the server path, requestPhoneBind handles the reply
        // itself.
        if (useSmsSdk){
            SMSSDK.getVerificationCode(countryCode,phone);
        }else {
            requestPhoneBind(phone);
        }
    }

    private void registerSmsHandler(){
        smsEventHandler = new SmsEventHandler(this);
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    private void bindTextWatchers(){
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only length is tested here, and only the button's background and text colour
                // change. For example, 11 characters turn it white on the selected background, and
                // deleting to 10 reverts it; the full format check happens on click.
                if (s.toString().length()>=11){
                    phoneValid = true;
                    getCodeButton.setBackgroundResource(R.drawable.shape_login_getcode_bg_sel);
                    getCodeButton.setTextColor(ContextCompat.getColor(activity,R.color.color_white));
                }else {
                    phoneValid = false;
                    getCodeButton.setBackgroundResource(R.drawable.shape_login_getcode_bg);
                    getCodeButton.setTextColor(ContextCompat.getColor(activity,com.briretra.baseproject.R.color.color_font_788892));
                }
            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is highlighted when the code has at least 4 characters and the phone
                // watcher last saw 11 or more. Editing only the phone does not restyle submit
                // until the code text changes again.
                if (s.toString().length()>=4 && phoneValid){
                    submitButton.setBackgroundResource(R.drawable.shape_login_getcode_bg_sel);
                    submitButton.setTextColor(ContextCompat.getColor(activity,R.color.color_white));
                }else {
                    submitButton.setBackgroundResource(R.drawable.shape_login_getcode_bg);
                    submitButton.setTextColor(ContextCompat.getColor(activity,com.briretra.baseproject.R.color.color_font_788892));
                }
            }
        });
    }

    private void submitPhone(){
        // The number is read again so that the number submitted is the one typed now, not the one
        // used to request the code.
        phone = phoneInput.getText().toString().trim();
        if (TextUtil.isEmpty(phone)){
            ToastUtil.s(activity.getString(R.string.login_need_mobile));
            return;
        }
        if (!TextUtil.isMobileNumber(phone)){
            ToastUtil.s(activity.getString(R.string.login_mobile_error));
            return;
        }

        String code = codeInput.getText().toString().trim();
        // Only emptiness is checked here, so a code of any length is sent.
        if (TextUtil.isEmpty(code)){
            ToastUtil.s(activity.getString(R.string.login_need_code));
            return;
        }
        // The SDK path reports through onVerifySuccess or onVerifyFailed; the server path reports
        // through the callback in verifyPhoneCode.
        if (useSmsSdk){
            SMSSDK.submitVerificationCode(countryCode,phone,code);
        }else {
            verifyPhoneCode(phone,code);
        }
    }

    public void setListener(OnCompletedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVerifySuccess() {
        String userId = AppSettings.getInstance().getUserId();
        // The phone is saved before the listener is notified and the dialog is dismissed.
        AppSettings.getInstance().saveSettingPhone(userId,phone);
        if (listener!=null){
            listener.onCompleted(phone);
        }
        dismiss();
    }

    @Override
    public void onVerifyFailed(String reason) {
        // The user sees only a generic toast; the reason goes to the log.
        ToastUtil.showLong(activity.getString(R.string.login_get_code_error));
        LogUtil.e("验证码错误："+reason);
    }

    @Override
    public void onGetCodeFailed(String reason) {
        ToastUtil.s(activity.getString(R.string.login_get_code_fail));
        LogUtil.e("获取验证码失败："+reason);
    }

    @Override
    public void onCodeSent() {
        ToastUtil.s(activity.getString(R.string.login_get_code_suc));
        // Hands the get-code button to CountDownTimerUtils with 60000 ms and 1000 ms, the same
        // call the server path makes after a successful send.
        new CountDownTimerUtils(activity,getCodeButton,60000L,1000L).start();
        if (codeInput!=null){
            codeInput.requestFocus();
        }
    }

    /**
     * Server path for sending a code: it posts a form with a key derived from the phone, a fixed
     * target and the app version, then parses a BindPhoneBean. Its result flag decides between
     * starting the countdown and showing the server's message.
     */
    public void requestPhoneBind(final String phone){
        OkHttpClient client = new OkHttpClient();
        // The key is computed from the phone by MD5Utils; the form has no separate field carrying
        // the raw number.
        FormBody formBody = new  FormBody.Builder()
                .add("key", MD5Utils.getChuangLanKey(phone))
                .add("target","a_kpzjz")
                .add("current_version",appVersion)
                .build();
        Request request = new Request.Builder()
                .post(formBody)
                .url(ApiManager.serverUrl("https://sms-service.example/api/Message/bindPhone"))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.s("手机验证码获取失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a string once, before the status check, because an OkHttp
                // response body can be consumed only once.
                String body = response.body().string();
                LogUtil.e("创蓝1：response :"+body);
                if (response.isSuccessful()) {
                    call.cancel();
                    BindPhoneBean bindPhoneBean = new Gson().fromJson(body,BindPhoneBean.class);
                    // OkHttp answers on its own thread; the views and the listener are touched on the UI thread.
                    activity.runOnUiThread(() -> {
                    // isResult decides success; when it is false, the server's msg is shown as-is.
                    if (bindPhoneBean.isResult()){
                        ToastUtil.s("手机验证码获取成功");
                        new CountDownTimerUtils(activity,getCodeButton,60000L,1000L).start();
                        if (codeInput!=null) {
                            codeInput.requestFocus();
                        }
                    }else {
                        ToastUtil.s(bindPhoneBean.getMsg());
                    }
                    });
                }else {
                    ToastUtil.s("手机验证码获取失败");
                }
            }
        });
    }

    /**
     * Server path for checking a code: it posts the same key, target and version plus the code and
     * type bindPhone. On a true result it does the same save, notify and dismiss as
     * onVerifySuccess.
     */
    public void verifyPhoneCode(final String phone, String code){
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new  FormBody.Builder()
                .add("key", MD5Utils.getChuangLanKey(phone))
                .add("code",code)
                .add("type","bindPhone")
                .add("target","a_kpzjz")
                .add("current_version",appVersion)
                .build();
        Request request = new Request.Builder()
                .post(formBody)
                .url(ApiManager.serverUrl("https://sms-service.example/api/Message/verifyCode"))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.s("手机验证码校验失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                LogUtil.e("创蓝2：response :"+body);
                if (response.isSuccessful()) {
                    call.cancel();
                    BindPhoneBean bindPhoneBean = new Gson().fromJson(body,BindPhoneBean.class);
                    // OkHttp answers on its own thread; the views and the listener are touched on the UI thread.
                    activity.runOnUiThread(() -> {
                    if (bindPhoneBean.isResult()){
                        ToastUtil.s("手机号绑定成功");
                        String userId = AppSettings.getInstance().getUserId();
                        // PhoneBindDialog.this.phone refers to the field rather than the
                        // parameter; both hold the same trimmed number when the call comes from
                        // submitPhone.
                        AppSettings.getInstance().saveSettingPhone(userId,PhoneBindDialog.this.phone);
                        if (listener!=null){
                            listener.onCompleted(PhoneBindDialog.this.phone);
                        }
                        dismiss();
                    }else {
                        ToastUtil.s(bindPhoneBean.getMsg());
                    }
                    });
                }else {
                    ToastUtil.s("手机验证码校验失败");
                }
            }
        });
    }
}
