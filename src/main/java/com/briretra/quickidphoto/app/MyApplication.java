package com.briretra.quickidphoto.app;

import com.briretra.baseproject.base.app.BaseApp;
import com.briretra.baseproject.utils.LogUtil;
import com.briretra.quickidphoto.AppSettings;
import com.mob.MobSDK;

/**
 * The app's Application, named in the manifest.
 */
public class MyApplication extends BaseApp {

    /**
     * Whether one of the app's activities is on screen (started and not yet stopped).
     */
    public static boolean isAppForeground() {
        return startedActivities > 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.initLogger(true);
        // A returning user agreed to the privacy terms before: the SDKs start right away.
        if (AppSettings.getInstance().isPrivacyAgree()) {
            initSdk();
        }
    }

    /**
     * The third-party set-up, run only once the user has agreed to the privacy terms.
     */
    public void initSdk() {
        MobSDK.submitPolicyGrantResult(true, null);
    }
}
