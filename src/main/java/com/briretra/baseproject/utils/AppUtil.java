/*
 * Reads the app's own package information through the application instance. It also offers an OS
 * version check and a one-time first-run flag kept in SharedPreferences.
 */
package com.briretra.baseproject.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.briretra.baseproject.base.app.BaseApp;

/**
 * Facts about the installed app and the device.
 */
public class AppUtil {

    private static PackageInfo packageInfo() {
        Context context = BaseApp.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Callers get "" or 0 instead of an exception when the lookup fails.
            return null;
        }
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static boolean isAndroid13() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * True on the first call after installation; the call records the run, so later calls
     * return false.
     */
    public static boolean isFirstRun(Context context) {
        boolean first = context.getSharedPreferences("first_run", Context.MODE_PRIVATE).getBoolean("is_first_run", true);
        if (first) {
            // apply updates the in-memory value at once, so a second call right after this one
            // returns false even before the write reaches disk.
            context.getSharedPreferences("first_run", Context.MODE_PRIVATE).edit().putBoolean("is_first_run", false).apply();
        }
        return first;
    }
}
