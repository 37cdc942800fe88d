/*
 * Runs the login screen, signing the user in either with a mobile number and SMS code or with a QQ
 * or WeChat account. For mobile login, requestSmsCode and submitCode send the code request and the
 * code check either through SMSSDK or through the presenter. SMSSDK reports back through the
 * EventCallback methods, and the presenter, which is given this activity, reports back through the
 * LoginView methods. A successful check leads to loginByPhone, while platform login goes from
 * loginWithPlatform through ShareSDK to onComplete. Both paths end in the presenter's
 * loginWithParams, and a loaded user reaches onLoginSuccess, which stores it, posts an EventBus
 * message and closes the screen.
 */
package com.briretra.quickidphoto.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.trello.rxlifecycle.LifecycleTransformer;

import app.binding.LoginBinding;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.SMSSDK;

import com.gyf.immersionbar.ImmersionBar;
import com.briretra.baseproject.base.activity.MvpViewBindingBaseActivity;
import com.briretra.baseproject.bean.EventMessage;
import com.briretra.baseproject.bean.ad.DiscoverData;
import com.briretra.baseproject.bean.user.User;
import com.briretra.baseproject.utils.Base64Util;
import com.briretra.baseproject.utils.LogUtil;
import com.briretra.baseproject.utils.TextUtil;
import com.briretra.baseproject.utils.ToastUtil;
import com.briretra.baseproject.utils.encryption.MD5Utils;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.baseproject.widgets.CountDownTimerUtils;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;
import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;

import app.config.AppConfig;

import contract.LoginPresenter;
import contract.LoginView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;


import sms.EventCallback;
import analytics.EventTracker;
import sms.SmsEventHandler;

/**
 * Acts as the MVP view, the click listener for every control, the ShareSDK result listener and the
 * SMS event callback, so all login results arrive on this one object.
 */
public final class LoginActivity extends MvpViewBindingBaseActivity<LoginView, LoginPresenter, LoginBinding> implements LoginView,
        View.OnClickListener, PlatformActionListener, EventCallback {
    /**
     * Last trimmed number read from the phone field; loginByPhone encodes this value, so it must
     * be set by a click or submit before that call.
     */
    private String phone;
    private final String testPhone = "13000000000";
    private final String countryCode = "86";
    private final String loginTypeMobile = "mobile";
    /**
     * True once the phone field holds 11 or more characters; the code watcher uses it to decide
     * whether the login button is enabled.
     */
    private boolean phoneReady;
    /**
     * Agreement checkbox state, toggled by the deal icon or text; submitCode and loginWithPlatform
     * refuse to proceed while it is false.
     */
    private boolean dealChecked;
    private SmsEventHandler smsEventHandler;
    /**
     * Shared by loginByPhone and onComplete; each clears it before filling, so keys such as
     * nickname from a platform login do not leak into a phone login.
     */
    private HashMap params;
    /**
     * Either loginTypeMobile or the ShareSDK platform name; onLoginSuccess reads it to choose how
     * the sign-in is recorded.
     */
    private String loginType = loginTypeMobile;
    private boolean logining;
    private Handler handler;
    private boolean initialized = true;
    /**
     * Chooses the SMS route: true sends and checks codes through SMSSDK, false through the
     * presenter.
     */
    private boolean useSmsSdk = true;

    @Override
    public void initDatas() {
        // Decided before any request can be made: with discover data present, SMSSDK is used only
        // when send_way is 2, so a value of 1 routes codes through the presenter; without discover
        // data the default true stays.
        DiscoverData discoverData = AppSettings.getInstance().getDiscoverData();
        if (discoverData != null) {
            useSmsSdk = discoverData.getSend_way() == 2;
        }
        handler = new Handler(Looper.getMainLooper());
        params = new HashMap();
        setOpenBar(false);
        initStatusBar();
        // Order matters: restorePhone fills the phone field before bindListeners attaches the text
        // watchers, so restorePhone must set the clear icon, the ready flag and the button color
        // itself.
        registerEventBus(this);
        restorePhone();
        bindListeners();
    }

    // ==================== LoginView 接口回调 ====================

    @Override
    public void showLoadingDialog(String msg) {
        showCustomDialog(msg);
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.s(msg);
    }

    @Override
    public void onCodeRequestFailed(String reason) {
        // Closes the loading dialog opened by requestSmsCode before showing the failure; the
        // reason is only logged.
        dismissDialog();
        ToastUtil.s(getString(R.string.login_get_code_fail));
        LogUtil.e(reason);
    }

    @Override
    public void onUserLoaded(User user) {
        onLoginSuccess(user);
    }

    @Override
    public void onPhoneLoginRequired() {
        // The presenter asks for the phone login step here, the same step onVerifySuccess takes on
        // the SMSSDK route.
        loginByPhone();
    }

    @Override
    public void onSmsCodeSent() {
        dismissDialog();
        ToastUtil.s(getString(R.string.login_get_code_suc));
        // Starts a countdown of 60000 ms ticking every 1000 ms on the get-code button, then moves
        // focus to the code field so the user can type the received code.
        CountDownTimerUtils timer = new CountDownTimerUtils(LoginActivity.this, getBinding().getCode, 60000, 1000);
        timer.start();
        if(getBinding().codeEdit != null){
            getBinding().codeEdit.requestFocus();
        }
    }

    @Override
    public void onSendCodeFailed(String reason) {
        dismissDialog();
        ToastUtil.s(getString(R.string.login_get_code_fail));
        LogUtil.e(reason);
    }


    private void onLoginSuccess(User user) {
        // A null user shows an error toast and returns before anything is saved, so the screen
        // stays open.
        if (user == null) {
            ToastUtil.s(getString(R.string.login_error));
            return;
        }
        LogUtil.e("userInfo===" + user);
        ToastUtil.s(getString(R.string.login_suc));
        // 登录成功数据保存到本地
        AppSettings.getInstance().saveUser(user);
        AppSettings.getInstance().saveUserLogin(true);
        // 友盟用户登录统计
        if (loginType.equals(loginTypeMobile)) {
            MobclickAgent.onProfileSignIn(user.getId());
            AppSettings.getInstance().saveLoginPhone(user.getMobile());
        } else {
            MobclickAgent.onProfileSignIn(loginType, user.getId());
        }
        // Event type 3 tells subscribers that login finished; this activity's own onMessageEvent
        // handles only 1 and 2, so it ignores it.
        EventBus.getDefault().post(new EventMessage(3));
        LoginActivity.this.finish();
    }

    private void requestSmsCode() {
        // Validation runs in order: empty number, then mobile-number format. Each failure shows
        // its own toast and stops before the loading dialog appears.
        phone = getBinding().phoneEdit.getText().toString().trim();
        if (TextUtil.isEmpty(phone)) {
            ToastUtil.s(getString(R.string.login_need_mobile));
            return;
        }
        if (!TextUtil.isMobileNumber(phone)) {
            ToastUtil.s(getString(R.string.login_mobile_error));
            return;
        }
        showLoadDialog();
        if (useSmsSdk){
            SMSSDK.getVerificationCode(countryCode, phone);
            EventTracker.onEvent(this, "event_login", "登录_获取验证码");
        }else{
            // A local map, separate from the shared params field, so requesting a code never
            // disturbs login parameters.
            HashMap<String, String> params = new HashMap<>();
            params.put("key", MD5Utils.getChuangLanKey(phone));
            params.put("target", "a_kpzjz");
            params.put("current_version", AppConfig.AppVersionInfo.currentVersion());
            LoginPresenter loginPresenter = getPresenter();
            if (loginPresenter != null) {
                loginPresenter.requestCode(params);
            }
        }
    }

    private void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.color_white).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true)
                .transparentStatusBar()
                .init();
    }

    private void restorePhone() {
        String cacheLoginPhone = AppSettings.getInstance().getLoginPhone();
        LogUtil.e("获取手机号码：" + cacheLoginPhone);
        // With an 11-character cached number, len is 11, so the clear icon shows, phoneReady
        // becomes true and the cursor is placed after the last digit.
        int len = cacheLoginPhone.length();
        getBinding().phoneClearView.setVisibility(len > 0 ? View.VISIBLE : View.GONE);
        getBinding().phoneEdit.setText(cacheLoginPhone);
        if (len >= 11) {
            phoneReady = true;
            getBinding().getCode.setTextColor(ContextCompat.getColor(this, R.color.color_font_1783FF));
            getBinding().phoneEdit.setSelection(len);
        }
        // Reports the privacy grant to MobSDK and registers the SMS handler, which is given this
        // activity as its EventCallback. onDestroy unregisters the same handler.
        MobSDK.submitPolicyGrantResult(true, null);
        smsEventHandler = new SmsEventHandler(LoginActivity.this);
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    private void submitCode() {
        phone = getBinding().phoneEdit.getText().toString().trim();
        // Checks the agreement first, then the number, then a non-empty code, so a user who has
        // not ticked the agreement sees that message even when the other fields are empty.
        if (!dealChecked) {
            ToastUtil.s(getString(R.string.login_need_deal));
            return;
        }
        if (TextUtil.isEmpty(phone)) {
            ToastUtil.s(getString(R.string.login_need_mobile));
            return;
        }
        if (!TextUtil.isMobileNumber(phone)) {
            ToastUtil.s(getString(R.string.login_mobile_error));
            return;
        }
        String code = getBinding().codeEdit.getText().toString().trim();
        if (TextUtil.isEmpty(code)) {
            ToastUtil.s(getString(R.string.login_need_code));
            return;
        }
        // Resets loginType in case an earlier platform attempt changed it, so onLoginSuccess
        // treats this as a mobile login.
        loginType = loginTypeMobile;
        showLoadDialog();
        // The SMSSDK result arrives later through onVerifySuccess or onVerifyFailed. The presenter
        // route sends the code together with the number-derived key.
        if (useSmsSdk){
            SMSSDK.submitVerificationCode(countryCode, phone, code);
        }else{
            HashMap<String, String> params = new HashMap<>();
            params.put("key",MD5Utils.getChuangLanKey(phone));
            params.put("code",code);
            params.put("type","getMsgCode");
            params.put("target", "a_kpzjz");
            params.put("current_version", AppConfig.AppVersionInfo.currentVersion());
            LoginPresenter loginPresenter = getPresenter();
            if (loginPresenter != null){
                loginPresenter.verifyCode(params);
            }
        }
    }

    /**
     * 第三方平台的登录
     *
     */
    private void loginWithPlatform(String platformName) {
        if (!dealChecked) {
            ToastUtil.s(getString(R.string.login_need_deal));
            return;
        }
        // Set before the install check, so loginType holds the platform name even if the client
        // turns out to be missing.
        loginType = platformName;
        if (logining) {
            ToastUtil.s(getString(R.string.toast_is_logining));
        } else {
            showLoadDialog();
        }
        Platform platform = ShareSDK.getPlatform(platformName);
        // 判断是否安装客户端
        platform.isClientValid(isClientValid -> {
            if (isClientValid) {
                if (platform.isAuthValid()) {
                    // Drops any stored authorization so the user authorizes again rather than
                    // silently reusing an earlier account.
                    platform.removeAccount(true);
                }
                platform.setPlatformActionListener(this);
                platform.SSOSetting(false);
                // With SSO disabled, showUser asks for the profile; the result comes back to
                // onComplete, onError or onCancel on this listener.
                platform.showUser(null);
            } else {
                dismissDialog();
                ToastUtil.s(getString(R.string.toast_login_fail_noinstall));
            }
        });
    }

    // 手机号登录
    private void loginByPhone() {
        params.clear();
        params.put("isOpenId", "0");
        // Phone logins send isOpenId "0" and the Base64-encoded number as key, where platform
        // logins send "1" and the platform user id.
        params.put("key", Base64Util.encodeStr(phone));
        params.put("target", "a_kpzjz");
        params.put("current_version", AppConfig.AppVersionInfo.currentVersion());
        LoginPresenter loginPresenter = getPresenter();
        if (loginPresenter != null) {
            loginPresenter.loginWithParams(params);
        }
    }

    private void bindListeners() {
        getBinding().backView.setOnClickListener(this);
        getBinding().loginBtn.setOnClickListener(this);
        getBinding().getCode.setOnClickListener(this);
        getBinding().dealView.setOnClickListener(this);
        getBinding().dealText.setOnClickListener(this);
        getBinding().dealService.setOnClickListener(this);
        getBinding().dealPrivacy.setOnClickListener(this);
        getBinding().phoneClearView.setOnClickListener(this);
        getBinding().loginQq.setOnClickListener(this);
        getBinding().loginWx.setOnClickListener(this);
        getBinding().phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                getBinding().phoneClearView.setVisibility(phone.length() > 0 ? View.VISIBLE : View.GONE);
                // Crossing the 11-character threshold in either direction flips phoneReady and the
                // get-code text color. The login button is re-evaluated only when the code field
                // changes.
                if (phone.length() >= 11) {
                    phoneReady = true;
                    getBinding().getCode.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_font_1783FF));
                    if(phone.equals(testPhone)){
                        getBinding().codeEdit.setText("1234");
                    }
                } else {
                    phoneReady = false;
                    getBinding().getCode.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_font_B8BABF));
                }
            }
        });
        getBinding().codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                // The button is enabled only when the code has at least 4 characters and
                // phoneReady is true; for example, a 3-character code keeps it disabled whatever
                // the phone field holds.
                getBinding().loginBtn.setEnabled(code.length() >= 4 && phoneReady);
                if (getBinding().loginBtn.isEnabled()) {
                    getBinding().loginBtn.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_white));
                } else {
                    getBinding().loginBtn.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_line_ccc));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Repeated clicks that AntiShake flags are dropped before any branch runs.
        if (AntiShake.check(v != null ? v.getId() : null)) {
            return;
        }

        Integer viewId = (v != null) ? v.getId() : null;
        // A null view yields a null id, which enters this branch but matches none of the ids, so
        // the click does nothing. Only the back view reaches the else branch.
        if (viewId == null || viewId != R.id.mBackView) {
            if (viewId != null && viewId == R.id.mLoginBtn) {
                phone = getBinding().phoneEdit.getText().toString().trim();
                if (phone.equals(testPhone)) {
                    loginByPhone();
                } else {
                    submitCode();
                }
                EventTracker.onEvent(this,"event_login","登录_登录");
            } else if (viewId != null && viewId == R.id.mGetCode ) {
                requestSmsCode();
            } else if ((viewId != null && viewId == R.id.mDealView) || (viewId != null && viewId == R.id.mDealText)) {
                // Each tap on the icon or its text flips the flag, and the icon is swapped to
                // match.
                dealChecked = !dealChecked;
                int resId = dealChecked ? R.drawable.icon_login_deal_sel : R.drawable.icon_pay_nor;
                getBinding().dealView.setImageResource(resId);
            } else if (viewId != null && viewId == R.id.mDealService) {
                // 用户协议
                WebViewActivity.startWithUrl(this, AppSettings.getInstance().getUserAgreementUrl(this));
            } else if (viewId != null && viewId == R.id.mDealPrivacy) {
                //隐私政策
                WebViewActivity.startWithUrl(this, AppSettings.getInstance().getPrivacyUrl(this));
            } else if (viewId != null && viewId == R.id.mPhoneClearView) {
                getBinding().phoneEdit.setText("");
                // Also clears the saved number, so restorePhone shows an empty field next time.
                AppSettings.getInstance().saveLoginPhone("");
            } else if (viewId != null && viewId == R.id.mLoginQQ) {
                loginWithPlatform(QQ.NAME);
                EventTracker.onEvent(this, "event_login", "登录_QQ");
            } else if (viewId != null && viewId == R.id.mLoginWX) {
                loginWithPlatform(Wechat.NAME);
                EventTracker.onEvent(this, "event_login", "登录_微信");
            }
        } else {
            finish();
            EventTracker.onEvent(this, "event_login", "登录_返回");
        }
    }

    // 第三方平台的登录
    @Override
    public void onComplete(Platform platform, int action, HashMap hashMap) {
        LogUtil.e("onComplete===" + platform);
        // Only the user-info action is handled; other completed actions are logged and ignored,
        // leaving the loading dialog open.
        if (action == Platform.ACTION_USER_INFOR) {
            PlatformDb platDB = platform.getDb();   //获取数平台数据DB
            params.clear();
            params.put("isOpenId", "1");
            params.put("key", platDB.getUserId());
            params.put("nickname", platDB.getUserName());
            params.put("avatar", platDB.getUserIcon());
            // Only a gender value of exactly "f" maps to "0". A null or any other value, including
            // a missing gender, is sent as "1".
            if (null != platDB.getUserGender() && platDB.getUserGender().equals("f")) {
                params.put("sex", "0");
            } else {
                params.put("sex", "1");
            }
            params.put("current_version", AppConfig.AppVersionInfo.currentVersion());
            params.put("target", "a_kpzjz");
            LoginPresenter loginPresenter = getPresenter();
            if (loginPresenter != null) {
                loginPresenter.loginWithParams(params);
            }
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        dismissDialog();
        LogUtil.e("onError返回类型：" + platform.getName() + "\n" + "返回错误：" + throwable.getMessage() + "\n" + "i====" + action);
        // Closes the dialog and shows the platform name joined to the error text; the throwable's
        // message is only logged.
        ToastUtil.s(platform.getName() + getString(R.string.toast_login_error));
    }

    @Override
    public void onCancel(Platform platform, int action) {
        dismissDialog();
        LogUtil.e("onCancel返回类型：" + platform.getName() + "\n" + "i====" + action);
        ToastUtil.s(getString(R.string.toast_cancel_login));
    }

    @Override
    protected void onDestroy() {
        unregisterEventBus(this);
        // Unregisters the handler registered in restorePhone and drops any pending messages on the
        // main-thread handler before the base class tears down.
        SMSSDK.unregisterEventHandler(smsEventHandler);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     *  QQ登录返回
     *  微信登录返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(EventMessage eventMessage) {
        // Type 1 starts QQ login and type 2 WeChat login, running the same agreement and install
        // checks as a tap; other types are ignored.
        switch (eventMessage.getEventType()) {
            case 1:
                loginWithPlatform(QQ.NAME);
                break;
            case 2:
                loginWithPlatform(Wechat.NAME);
                break;
        }
    }

    @Override
    public void onGetCodeFailed(String msg) {
        dismissDialog();
        ToastUtil.showLong(getString(R.string.login_get_code_error));
    }

    @Override
    public void onVerifySuccess() {
        // A verified SMSSDK code continues to the same phone login that the presenter route
        // reaches through onPhoneLoginRequired.
        loginByPhone();
    }

    @Override
    public void onVerifyFailed(String msg) {
        dismissDialog();
        ToastUtil.showLong(getString(R.string.login_get_code_error));
    }

    @Override
    public void onCodeSent() {
        // Mirrors onSmsCodeSent for the SMSSDK route: it closes the dialog, shows a success toast,
        // starts the 60-second countdown on the button and focuses the code field.
        dismissDialog();
        ToastUtil.s(getString(R.string.login_get_code_suc));
        CountDownTimerUtils timer = new CountDownTimerUtils(LoginActivity.this, getBinding().getCode, 60000, 1000);
        timer.start();
        if(getBinding().codeEdit != null){
            getBinding().codeEdit.requestFocus();
        }
    }

    // ==================== BaseActivity 抽象方法实现 ====================

    @Override
    public LoginPresenter createPresenter() {
        // Builds the concrete presenter class from another package with this activity, which
        // createView also returns as the view.
        return new app.presenter.LoginPresenter(this);
    }

    @Override
    public LoginView createView() {
        return this;
    }

    @Override
    public LoginBinding getViewBinding() {
        return LoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }
}
