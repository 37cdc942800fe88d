/*
 * Shows the app's about screen: the version name, a title bar, and rows that open web pages or
 * start an update check, with the ad row shown only when AppSettings has ads enabled. A click on
 * the version row sends build, target and current-version parameters to the presenter, and
 * onVersionLoaded either shows a no-update toast or builds an UpdateDialog, which is forced when
 * the flag is "A". When the dialog reports a downloaded file, the file is kept in apkFile and
 * installed one second later if the screen is not paused. Returning with request code 1111 on
 * Android O and later retries installing apkFile after another second, once install permission is
 * granted.
 */
package com.briretra.quickidphoto.ui.activity;

import android.graphics.Color;
import android.view.View;

import com.trello.rxlifecycle.LifecycleTransformer;

import com.briretra.baseproject.base.activity.MvpViewBindingBaseActivity;
import com.briretra.baseproject.bean.Version;
import com.briretra.baseproject.bean.ad.DiscoverData;
import com.briretra.baseproject.utils.AppInstallUtil;
import com.briretra.baseproject.utils.AppUpdateManager;
import com.briretra.baseproject.utils.AppUtil;
import com.briretra.baseproject.utils.ToastUtil;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;

import app.config.AppConfig.AppVersionInfo;

import contract.AboutUsPresenter;
import contract.AboutUsView;

import databinding.AboutUsBinding;

import dialog.UpdateDialog;

import installer.ApkInstaller;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.presenter.HomePresenter;

public final class AboutUsActivity extends MvpViewBindingBaseActivity<AboutUsView, AboutUsPresenter, AboutUsBinding> implements AboutUsView, View.OnClickListener {

    /**
     * 下载的APK文件，用于Android O权限回调后安装
     */
    private File apkFile;

    @Override
    public AboutUsPresenter createPresenter() {
        // Returned as the AboutUsPresenter that checkUpdate calls requestVersion on.
        return new HomePresenter(this);
    }

    @Override
    public AboutUsView createView() {
        return this;
    }

    @Override
    public AboutUsBinding getViewBinding() {
        return AboutUsBinding.inflate(getLayoutInflater());
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void initDatas() {
        initViews();
        initPlaceholder();
    }

    private void initViews() {
        // The text shows the version name, while checkUpdate sends the numeric version code.
        getBinding().mVersionText.setText(AppUtil.getAppVersionName());

        getBinding().mTitleBar.topTitle.setText(getString(R.string.about_title));
        getBinding().mTitleBar.backView.setVisibility(View.VISIBLE);
        getBinding().mTitleBar.container.setBackgroundColor(Color.WHITE);

        getBinding().mTitleBar.backView.setOnClickListener(this);

        getBinding().mWebsiteLayout.setOnClickListener(this);
        getBinding().mPrivacyLayout.setOnClickListener(this);
        getBinding().mServiceLayout.setOnClickListener(this);
        getBinding().mVersionLayout.setOnClickListener(this);
        getBinding().mIcpLayout.setOnClickListener(this);
        getBinding().mPersonalInfoLayout.setOnClickListener(this);
        getBinding().mSdkInfoLayout.setOnClickListener(this);

        // GONE rather than INVISIBLE, so the ad row takes no space when ads are disabled.
        if (AppSettings.getInstance().getAdEnabled()) {
            getBinding().mAdLayout.setVisibility(View.VISIBLE);
        } else {
            getBinding().mAdLayout.setVisibility(View.GONE);
        }
    }

    private void initPlaceholder() {
    }

    @Override
    public void showLoadingDialog(String message) {
        showCustomDialog(message);
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.s(message);
    }

    @Override
    public void onBannersLoaded(List banners) {
    }

    @Override
    public void onListLoaded(List listData) {
    }

    @Override
    public void onRequestFailed(String errorMsg) {
    }

    @Override
    public void onDiscoverLoaded(DiscoverData data) {
    }

    @Override
    public void onVersionLoaded(Version version) {
        showUpdateDialog(version);
    }

    private void checkUpdate() {
        // build is the version code as a decimal string (42 becomes "42"), target is a fixed
        // value, and current_version comes from AppVersionInfo.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("build", String.valueOf(AppUtil.getAppVersionCode()));
        paramsMap.put("target", "a_kpzjz");
        paramsMap.put("current_version", AppVersionInfo.currentVersion());
        // With no presenter the click does nothing: no request and no message.
        if (getPresenter() != null) {
            getPresenter().requestVersion(paramsMap);
        }
    }

    private void showUpdateDialog(Version version) {
        // A null version is ignored silently.
        if (version == null) {
            return;
        }
        String updateFlag = version.getUpdate_flag();
        // Intrinsics.areEqual is null-safe, so a null flag passes both checks and gets a
        // non-forced dialog.
        if (Intrinsics.areEqual(updateFlag, "N")) {
            ToastUtil.s(getString(R.string.toast_has_no_version));
            return;
        }
        // Only "A" makes the update forced; any other flag that is not "N" gives an optional
        // update.
        boolean isForced = Intrinsics.areEqual(updateFlag, "A");
        UpdateDialog updateDialog = new UpdateDialog.Builder(this)
            .setChangeLog(version.getChange_log())
            .setUrl(version.getUrl())
            .setVersion(version.getVersion_str())
            .setForce(isForced)
            .build();
        // Tapping outside the dialog does not dismiss it.
        updateDialog.setOutsideCancelable(false);
        updateDialog.showNullBackground();
        // 下载完成回调中处理安装
        updateDialog.setOnDownloadedListener(file -> onDownloadComplete(AboutUsActivity.this, file));
    }

    private static final void onDownloadComplete(AboutUsActivity activity, File file) {
        // Keeping the file lets the permission-return path in onActivityResult install the same
        // APK later.
        activity.apkFile = file;
        // 延迟1秒后检查activity状态
        activity.getBinding().mVersionLayout.postDelayed(() -> installApkIfForeground(activity, file), 1000);
    }

    /**
     * 安装APK（如果Activity没有暂停）
     */
    private static final void installApkIfForeground(AboutUsActivity activity, File file) {
        // 只有在Activity没有暂停时才开始安装（检查是否已暂停）
        if (!activity.paused) {
            // The paused flag is set by onPause and cleared by onResume, so a download that
            // finishes while another screen is in front is not installed here, but apkFile still
            // holds it.
            try {
                AppInstallUtil.installApk(activity, file);
            } catch (Exception e) {
                // An install error is only printed to the stack trace; the user sees no message.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1111 is handled; other results go only to the superclass.
        if (requestCode == 1111) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // Without the version row there is no view to post the delayed retry on, so the
                // retry is dropped.
                if (getBinding().mVersionLayout == null) {
                    return;
                }
                // 延迟1秒后检查安装权限
                getBinding().mVersionLayout.postDelayed(() -> installApkAfterPermission(this), 1000);
            }
        }
    }

    /**
     * 权限申请后安装APK
     */
    private static final void installApkAfterPermission(AboutUsActivity activity) {
        // 在延迟后检查Android O安装权限
        if (AppInstallUtil.isHasInstallPermissionWithO(activity)) {
            // Installs whatever apkFile holds from the last onDownloadComplete in this instance.
            try {
                ApkInstaller.install(activity, activity.apkFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // If permission is still missing after the delay, a failure toast is shown and nothing
            // is installed.
            ToastUtil.s(activity.getString(R.string.toast_install_fail));
        }
    }

    @Override
    public void onClick(View view) {
        // The tap is dropped when AntiShake.check returns true for the view's id; a null view
        // passes null.
        if (AntiShake.check(view != null ? view.getId() : null)) return;
        Integer viewId = view != null ? view.getId() : null;
        if (viewId != null && viewId.intValue() == R.id.mBackView) {
            finish();
        } else if (viewId != null && viewId.intValue() == R.id.mWebsiteLayout) {
            WebViewActivity.startWithContent(this, getString(R.string.about_website_content), getString(R.string.about_website));
        } else if (viewId != null && viewId.intValue() == R.id.mPrivacyLayout) {
            WebViewActivity.startWithUrl(this, AppSettings.getInstance().getPrivacyUrl(this));
        } else if (viewId != null && viewId.intValue() == R.id.mServiceLayout) {
            WebViewActivity.startWithUrl(this, AppSettings.getInstance().getUserAgreementUrl(this));
        } else if (viewId != null && viewId.intValue() == R.id.mVersionLayout) {
            // While AppUpdateManager reports a download in progress, a toast is shown instead of a
            // new check.
            if (AppUpdateManager.getInstance().isDownloading()) {
                ToastUtil.s(getString(R.string.toast_install_downloading));
            } else {
                checkUpdate();
            }
        } else if (viewId != null && viewId.intValue() == R.id.mIcpLayout) {
            // These three rows pass fixed strings to startWithContent, while the privacy and
            // service rows load AppSettings URLs through startWithUrl.
            WebViewActivity.startWithContent(this, "https://beian.miit.gov.cn/", "\u7ca4ICP\u590700000000\u53f7-1A");
        } else if (viewId != null && viewId.intValue() == R.id.mPersonalInfoLayout) {
            WebViewActivity.startWithContent(this, "http://docs.example/Lpds304/statement/index?id=93", getString(R.string.about_personal_info));
        } else if (viewId != null && viewId.intValue() == R.id.mSdkInfoLayout) {
            WebViewActivity.startWithContent(this, "http://docs.example/Lpds304/statement/index?id=94", getString(R.string.about_sdk_info));
        }
    }

    /**
     * Read by the delayed install check; it is true from onPause until the next onResume.
     */
    private boolean paused;

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
