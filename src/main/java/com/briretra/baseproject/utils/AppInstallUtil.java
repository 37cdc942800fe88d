package com.briretra.baseproject.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.io.File;

import installer.ApkInstaller;

/**
 * Hands a downloaded APK to the system installer.
 */
public class AppInstallUtil {

    /**
     * Whether the app may install packages (always true before Android O).
     */
    public static boolean isHasInstallPermissionWithO(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * Installs the APK, or first opens the "install unknown apps" setting (result 1111, after which
     * the caller installs through ApkInstaller).
     */
    public static void installApk(Activity activity, File apkFile) {
        if (apkFile == null || !apkFile.exists()) return;
        if (!isHasInstallPermissionWithO(activity)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 1111);
            return;
        }
        ApkInstaller.install(activity, apkFile);
    }
}
