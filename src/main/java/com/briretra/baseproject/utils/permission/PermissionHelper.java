/*
 * Checks and requests runtime permissions for the app's features. Each request method names its
 * permission set and a request code, then goes through request. When everything is already
 * granted, request answers at once. Otherwise it asks through XPermissionUtils, whose stored
 * callback fires when the activity receives the system's answer. Which storage permissions are
 * used depends on the OS version. After a permanent denial, and if the caller allows it,
 * PermissionDialogUtil shows its dialog with the permission's display name.
 */
package com.briretra.baseproject.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.briretra.baseproject.utils.AppUtil;

/**
 * Permission checks and requests of the app. A request answers through PermissionListener; a
 * permission the user refused for good also opens the dialog that leads to the settings page.
 */
public class PermissionHelper {
    /**
     * Each kind of request has its own code, and XPermissionUtils keeps one listener per code.
     * Every reqSinglePermission call shares 1004, so a new one replaces the listener of a pending
     * one.
     */
    private static final int REQ_CAMERA = 1001;
    private static final int REQ_SDCARD = 1002;
    private static final int REQ_LOCATION = 1003;
    private static final int REQ_SINGLE = 1004;

    public interface PermissionListener {
        void onSuccess();

        void onFailure();
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static String[] storagePermissions() {
        // From Android 13 on, image access is checked and requested through READ_MEDIA_IMAGES
        // alone; earlier versions need both storage permissions.
        return AppUtil.isAndroid13() ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static boolean isHasStoragePer(Context context) {
        for (String permission : storagePermissions()) {
            if (!checkPermission(context, permission)) return false;
        }
        return true;
    }

    /**
     * Whether the app may draw over other apps (the "float" item of the permission list).
     */
    public static boolean checkActivityPer(Context context) {
        // Before Android M the overlay permission comes with installation, so the check is
        // skipped.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static void gotoAppDetailIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void reqCamera(Activity activity, String appName, PermissionListener listener) {
        // The camera request always offers the settings dialog after a permanent denial; in
        // reqSDcard the caller decides.
        request(activity, appName, REQ_CAMERA, new String[]{Manifest.permission.CAMERA}, "相机", listener, true);
    }

    public static void reqSDcard(Activity activity, String appName, PermissionListener listener, boolean showSettingDialog) {
        request(activity, appName, REQ_SDCARD, storagePermissions(), "存储", listener, showSettingDialog);
    }

    public static void reqLocation(Activity activity, String appName, PermissionListener listener) {
        request(activity, appName, REQ_LOCATION,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                "位置", listener, true);
    }

    public static void reqSinglePermission(Activity activity, String appName, String permission, String permissionName,
                                           PermissionListener listener) {
        request(activity, appName, REQ_SINGLE, new String[]{permission}, permissionName, listener, true);
    }

    private static void request(final Activity activity, final String appName, int requestCode, String[] permissions,
                                final String permissionName, final PermissionListener listener, final boolean showSettingDialog) {
        // The system prompt is skipped only when every permission is already granted; if one is
        // missing, the whole set is requested.
        boolean granted = true;
        for (String permission : permissions) {
            if (!checkPermission(activity, permission)) granted = false;
        }
        if (granted) {
            // When everything is already granted, the listener is called synchronously, before
            // request returns.
            if (listener != null) listener.onSuccess();
            return;
        }
        XPermissionUtils.requestPermissions(activity, requestCode, permissions, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                // The listener learns of the failure before the settings dialog opens.
                if (listener != null) listener.onFailure();
                // alwaysDenied means at least one denied permission can no longer be prompted for,
                // so only the settings page can grant it.
                if (alwaysDenied && showSettingDialog) {
                    PermissionDialogUtil.showPermissionManagerDialog(activity, appName, permissionName);
                }
            }
        });
    }
}
