/*
 * Runs a splash screen that moves to the main screen after a short timeout or a skip tap, only
 * while the screen is in the foreground. initDatas starts a user-info request for a logged-in
 * user, picks the logo and schedules a 1500 ms timeout. The timeout and the skip tap both call
 * gotoMainIfReady, which leaves only when isActive is true. onResume sets isActive and onPause
 * clears it. For example, if the timeout fires while paused, the call only sets isActive. The next
 * onResume then sees true and makes the jump, so a timeout during a pause waits for the return.
 */
package com.briretra.quickidphoto.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.briretra.baseproject.base.activity.MvpViewBindingBaseActivity;
import com.briretra.baseproject.bean.user.User;
import com.briretra.baseproject.utils.LogUtil;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;
import com.trello.rxlifecycle.LifecycleTransformer;

import app.config.AppConfig;
import contract.WelcomePresenter;
import contract.WelcomeView;
import databinding.WelcomeBinding;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import me.jessyan.autosize.internal.CancelAdapt;

import app.presenter.UserInfoPresenter;

public final class WelcomeActivity
        extends MvpViewBindingBaseActivity<WelcomeView, WelcomePresenter, WelcomeBinding>
        implements WelcomeView, CancelAdapt {

    /**
     * Its callback treats message 0 like the timeout. Returning false from the callback lets the
     * Handler's own handleMessage run as well.
     */
    private final Handler handler;
    private boolean adLoadEnabled;
    private boolean isActive;
    private final int minDelay;
    private final long maxDelay;

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    /**
     * Calls made before the screen is active only set isActive. The actual move happens on the
     * next call or the next onResume.
     */
    private final void gotoMainIfReady() {
        // Once the jump is made the screen is finishing: a second skip tap or the timeout does nothing.
        if (isFinishing()) return;
        if (isActive) {
            gotoActivity(MainActivity.class);
            finish();
        } else {
            isActive = true;
        }

    }

    private final void applyAppLogo() {
        // The logo is swapped only when the app_name resource equals this one fixed name, and the
        // layout's logo is used for any other name.
        if (Intrinsics.areEqual(getString(R.string.app_name), "快拍证件照大师")) {
            this.getBinding().appLogo.setImageResource(R.drawable.app_logo_kpzjz);
        }
    }

    private final void requestUserInfo() {
        String uid = AppSettings.getInstance().getUserId();
        // A user id of "-1" means no request is sent and the agreement flag is cleared. Otherwise
        // the same id is sent as both user_id and member_id, with a fixed target and the current
        // version.
        if (!Intrinsics.areEqual(uid, "-1")) {
            HashMap map = new HashMap();
            Intrinsics.checkNotNull(uid);
            map.put("user_id", uid);
            map.put("member_id", uid);
            map.put("target", "a_kpzjz");
            map.put("current_version", AppConfig.AppVersionInfo.currentVersion());
            WelcomePresenter presenter = getPresenter();
            // With no presenter the request is silently skipped.
            if (presenter != null) {
                presenter.fetchUserInfo(map);
            }
        } else {
            AppSettings.getInstance().setNeedAgreement(false);
        }

    }

    private static boolean handleSplashMessage(WelcomeActivity welcomeActivity, Message msg) {
        // 仅在 msg.what == 0 时继续到主界面
        if (msg.what == 0) {
            welcomeActivity.gotoMainIfReady();
        }
        return false;
    }

    private final void removeHandlerCallbacks() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }


    // 1.5 秒后或点击跳过时尝试进入主界面
    private final void scheduleSplashTimeout() {
        // The posted timeout and any pending messages are removed in onDestroy, so nothing runs
        // against a destroyed screen.
        handler.postDelayed(() -> onSplashTimeout(this), 1500L);
        getBinding().skipView.setOnClickListener(view -> onSkipClicked(this, view));
    }

    private static final void onSplashTimeout(WelcomeActivity welcomeActivity) {
        welcomeActivity.gotoMainIfReady();
    }

    private static final void onSkipClicked(WelcomeActivity welcomeActivity, View view) {
        welcomeActivity.gotoMainIfReady();
    }

    @Override
    public WelcomePresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public WelcomeView createView() {
        return this;
    }

    @Override
    public WelcomeBinding getViewBinding() {
        return WelcomeBinding.inflate(this.getLayoutInflater());
    }

    @Override
    public void showUserInfo(User user) {
        LogUtil.e("用户信息：" + user);
        // The user returned by the presenter is saved in the shared settings.
        AppSettings.getInstance().saveUser(user);
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void initDatas() {
        // Reads the ad flag from settings once, at start-up.
        this.adLoadEnabled = AppSettings.getInstance().isAdLoadEnabled();
        this.requestUserInfo();
        this.applyAppLogo();
        this.scheduleSplashTimeout();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // requestWindowFeature must run before any content is added, so both window calls come
        // before super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        this.removeHandlerCallbacks();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home and back are swallowed so the user cannot leave the splash by key. Every other key
        // goes to the default handling.
        return keyCode != KeyEvent.KEYCODE_HOME && keyCode != KeyEvent.KEYCODE_BACK ? super.onKeyDown(keyCode, event) : true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag on pause makes a timeout or a skip during the pause only re-arm it.
        this.isActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If a timeout or a skip came in while paused, the flag is already true, so the jump
        // happens now.
        if (this.isActive) {
            this.gotoMainIfReady();
        }

        this.isActive = true;
    }

    public WelcomeActivity() {
        this.minDelay = 2000;
        this.maxDelay = 5000;
        // The timings are fixed at construction. The Handler is built here, so it exists before
        // initDatas posts the timeout.
        this.handler = new Handler(msg -> handleSplashMessage(this, msg));
    }
}
