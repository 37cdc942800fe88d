/*
 * Shows the stored user's profile (round avatar, ID and masked phone number) and turns taps into
 * phone binding, avatar editing, account switching, linked accounts, the unregister screen or
 * logout. Butter Knife binds the views. initDatas sets up the title bar, registers for EventBus
 * messages and shows or hides the security-center row from stored DiscoverData. onResume then
 * reloads the User from AppSettings into currentUser and the views each time the screen comes
 * back. A phone change goes from a PhoneBindDialog through submitNewPhone to the presenter, whose
 * answer arrives in updatePhoneResult.
 */
package com.briretra.quickidphoto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.EventTracker;

import com.trello.rxlifecycle.LifecycleTransformer;

import butterknife.BindView;
import butterknife.OnClick;

import com.briretra.baseproject.base.BaseResponse;
import com.briretra.baseproject.base.activity.MvpBaseActivity;
import com.briretra.baseproject.bean.EventMessage;
import com.briretra.baseproject.bean.ad.DiscoverData;
import com.briretra.baseproject.bean.user.User;
import com.briretra.baseproject.utils.AppUtil;
import com.briretra.baseproject.utils.Base64Util;
import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.baseproject.utils.TextUtil;
import com.briretra.baseproject.utils.ToastUtil;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.baseproject.utils.permission.PermissionHelper;
import com.briretra.baseproject.widgets.dialog.AskDialog;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;
import com.umeng.analytics.MobclickAgent;

import contract.UserInfoPresenter;
import contract.UserInfoView;

import app.privacydialog.PhoneBindDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class UserInfoActivity extends MvpBaseActivity<UserInfoView, UserInfoPresenter> implements UserInfoView {

    @BindView(R.id.user_info_avatar_view)
    ImageView mAvatarView; // 头像
    @BindView(R.id.user_info_id_text)
    TextView mIdText; // id

    @BindView(R.id.user_info_phone_text)
    TextView mPhoneText;
    @BindView(R.id.user_info_avatar_layout)
    LinearLayout mAvatarLayout;
    @BindView(R.id.user_info_phone_layout)
    LinearLayout mPhoneLayout;

    @BindView(R.id.user_info_root_layout)
    LinearLayout mRootLayout;
    @BindView(R.id.mBackView)
    ImageView mTopBack;
    @BindView(R.id.mTopTitle)
    TextView mTopTitle;
    @BindView(R.id.mTopBarLayout)
    RelativeLayout mTopBarLayout;
    @BindView(R.id.mTopLine)
    View mTopLine;
    @BindView(R.id.user_info_center_layout)
    LinearLayout mUserCenterLayout;
    @BindView(R.id.center_line)
    View mCenterLine;
    @BindView(R.id.user_ad_container)
    FrameLayout mAdContainer;
    @BindView(R.id.user_logout) // 退出登录
            TextView mUserLogout;
    @BindView(R.id.user_other_account_layout) // 其它账户
            LinearLayout mOtherAccountLayout;
    @BindView(R.id.user_change_account) // 切换账户
            TextView mUserChange;

    private final String avatarKey = "avatar";
    private final String sexKey = "sex";
    private final String mobileKey = "mobile";

    /**
     * Read once when the activity is created and sent as current_version with each phone update.
     */
    private String appVersion = AppUtil.getAppVersionName();
    /**
     * Replaced on every onResume with the User stored in AppSettings, so it may be null when no
     * user is stored; submitNewPhone reads its ID.
     */
    private User currentUser;

    /**
     * Both confirmation dialogs are built on first use and then reused for the life of the
     * activity.
     */
    private AskDialog cameraPermissionDialog; // 相机权限确认框
    private AskDialog logoutDialog; // 退出登录确认框

    /**
     * Builds the presenter's updatePhone request with these fields: the phone encoded by
     * Base64Util under "key", the current user's ID, the fixed is_verify and target values, and
     * the app version. It needs currentUser to be non-null, which onResume sets. The loading
     * dialog is shown before the call goes out.
     */
    private void submitNewPhone(String phone) {
        HashMap map = new HashMap<>();
        map.put("key", Base64Util.encodeStr(phone));
        map.put("member_id", currentUser.getId());
        map.put("is_verify", "1");
        map.put("target", "a_kpzjz");
        map.put("current_version", appVersion);
        showLoadingDialog("");
        getPresenter().updatePhone(map);
    }

    // 设置手机号
    private void showPhoneInputDialog() {
        // The dialog cannot be dismissed by touching outside it, and the number entered goes
        // straight to submitNewPhone.
        PhoneBindDialog dialog = new PhoneBindDialog(this);
        dialog.setOutsideCancelable(false);
        dialog.setListener(new PhoneBindDialog.OnCompletedListener() {
            @Override
            public void onCompleted(String phone) {
                submitNewPhone(phone);
            }
        });
        dialog.showNullBackground();
    }

    /**
     * The caller gets RESULT_OK with an empty Intent. The back button, the back key and a
     * confirmed logout use this; switching account finishes without setting a result.
     */
    private void finishWithResult() {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    private void initExtras() {
    }

    // 相机权限已开启
    private void onCameraPermissionGranted() {
    }

    // 请求相机权限
    private void requestCameraPermission() {
        // When permission is granted, debug mode in AppSettings is switched off before
        // onCameraPermissionGranted runs; a denial does nothing.
        PermissionHelper.reqCamera(this, getString(R.string.app_name), new PermissionHelper.PermissionListener() {
            @Override
            public void onSuccess() {
                AppSettings.getInstance().setDebugMode(false);
                onCameraPermissionGranted();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    // 显示退出登录的确认框
    private void showLogoutDialog() {
        if (logoutDialog == null) {
            logoutDialog = new AskDialog.Builder(this).setTitle(getString(R.string.dialog_title_toast))
                    .setContent(getString(R.string.dialog_account_checkout)).build();
        }
        // The listener is set again on every call, replacing the previous one on the reused
        // dialog.
        logoutDialog.setOnClickAskDialogListener(new AskDialog.OnClickAskDialogListener() {
            @Override
            public void onClickSure() {
                // Confirming clears the stored login flag, posts an EventMessage of type 14 to
                // other EventBus subscribers, signs the analytics profile off and then returns
                // RESULT_OK.
                AppSettings.getInstance().saveUserLogin(false); // 登录状态
                EventBus.getDefault().post(new EventMessage(14));
                MobclickAgent.onProfileSignOff();
                finishWithResult();
            }

            @Override
            public void onClickCancel() {
            }
        });
        logoutDialog.show();
    }

    // 显示相机权限的确认框
    public void showCameraPermissionDialog() {
        // Built once with cancel and allow labels; this runs when an EventBus message of type 15
        // arrives. Only the allow button goes on to requestCameraPermission.
        if (cameraPermissionDialog == null) {
            cameraPermissionDialog = new AskDialog.Builder(this).setTitle(getString(R.string.dialog_title_toast))
                    .setContent(getString(R.string.per_use_camera)).setLeftText(getString(R.string.dialog_btn_cancel))
                    .setRightText(getString(R.string.per_allow)).build();
        }
        cameraPermissionDialog.show();
        cameraPermissionDialog.setOnClickAskDialogListener(new AskDialog.OnClickAskDialogListener() {
            @Override
            public void onClickSure() {
                requestCameraPermission();
            }

            @Override
            public void onClickCancel() {
            }
        });
    }

    /**
     * The text argument is ignored; the base class's loading dialog is shown instead.
     */
    @Override
    public void showLoadingDialog(String s) {
        showLoadDialog();
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    public void showToast(String s) {
        ToastUtil.s(s);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_user_info;
    }

    @Override
    public UserInfoPresenter createPresenter() {
        // The concrete presenter from app.presenter shares its simple name with the imported
        // contract interface, so it must be written fully qualified.
        return new app.presenter.UserInfoPresenter(this);
    }

    @Override
    public UserInfoView createView() {
        return this;
    }

    @Override
    public void initDatas() {
        // Needed for onMessageEvent to receive messages; onDestroy undoes it.
        registerEventBus(this);
        mTopBack.setVisibility(View.VISIBLE);
        mTopLine.setVisibility(View.GONE);
        mTopBack.setImageResource(R.drawable.icon_back);
        mTopTitle.setText(getString(R.string.user_ifno_title_name));
        DiscoverData data = AppSettings.getInstance().getDiscoverData();
        // The security-center row and its divider appear only when security_center is exactly "1".
        // With no DiscoverData or no cancellation section, both keep the visibility set in the
        // layout.
        if (data != null && data.getCancellation() != null) {
            String securityIsShow = data.getCancellation().getSecurity_center();
            mUserCenterLayout.setVisibility(securityIsShow.equals("1") ? View.VISIBLE : View.GONE);
            mCenterLine.setVisibility(securityIsShow.equals("1") ? View.VISIBLE : View.GONE);
        }
        initExtras();
    }

    @Override
    public void updatePhoneResult(BaseResponse baseResponse, String phone) {
        // On success the new mobile is written into the stored User, so later resumes show it too,
        // and the masked number appears at once. Both branches toast the server's message.
        if (baseResponse.isResult()) {
            User user = AppSettings.getInstance().getUser();
            user.setMobile(phone);
            AppSettings.getInstance().saveUser(user);
            mPhoneText.setText(TextUtil.addStarPhone(phone));
            ToastUtil.s(baseResponse.getMsg());
        } else {
            ToastUtil.s(baseResponse.getMsg());
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // Lets the presenter tie its Rx streams to this activity's lifecycle through RxLifecycle.
        return bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        unregisterEventBus(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets RESULT_OK first, and the event is still passed to super for normal
        // back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {
        // Only type 15 is handled, on the main thread because it opens a dialog.
        if (eventMessage.getEventType() == 15) {
            showCameraPermissionDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so changes made in AvatarActivity or saved by updatePhoneResult
        // show on return. With no stored user, the views keep what they showed before. An empty
        // mobile shows the "set" prompt; any other number is masked by addStarPhone.
        User user = AppSettings.getInstance().getUser();
        currentUser = user;
        if (user != null) {
            MyImageLoader.loadCircleImage(user.getAvatar(), mAvatarView);
            mIdText.setText(currentUser.getHorizonId());
            mPhoneText.setText(TextUtil.isEmpty(currentUser.getMobile())
                    ? getString(R.string.xml_user_info_set)
                    : TextUtil.addStarPhone(currentUser.getMobile()));
        }
    }


    @OnClick({R.id.mBackView, R.id.user_info_phone_layout, R.id.user_logout, R.id.user_other_account_layout,
            R.id.user_change_account, R.id.user_info_center_layout, R.id.user_info_avatar_layout})
    public void onViewClicked(View view) {
        // AntiShake is keyed by view ID and drops a repeated tap on the same view that comes too
        // soon, on top of the binding's own debouncing.
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.mBackView:
                finishWithResult();
                break;
            case R.id.user_logout:
                showLogoutDialog();
                break;
            case R.id.user_other_account_layout: // 其它账户
                ThirdAccountActivity.launch(this);
                break;
            case R.id.user_change_account: // 切换账户
                // Opens login and closes this screen without setting a result.
                gotoActivity(LoginActivity.class);
                finish();
                break;
            case R.id.user_info_center_layout: // 注销
                gotoActivity(UnregisterActivity.class);
                break;
            case R.id.user_info_phone_layout: // 手机号
                showPhoneInputDialog();
                // Logged after the dialog is opened, under a fixed event ID and label.
                EventTracker.onEvent(this, "event_user_info", "个人资料_手机号");
                break;
            case R.id.user_info_avatar_layout: // 去修改头像
                AvatarActivity.companion.start(this);
                EventTracker.onEvent(this, "event_user_info", "个人资料_头像");
                break;
        }
    }

}
