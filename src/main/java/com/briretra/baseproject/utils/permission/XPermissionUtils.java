/*
 * Stores one callback per request code and asks the system for the permissions. When the activity
 * passes the answer back, the grant results become either one granted call or a denied call
 * listing the refused permissions.
 */
package com.briretra.baseproject.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;

/**
 * Runtime permission requests with a callback per request code. BasePermissionAty hands every
 * answer to onRequestPermissionsResult.
 */
public class XPermissionUtils {
    private static final SparseArray<OnPermissionListener> listeners = new SparseArray<>();

    public interface OnPermissionListener {
        void onPermissionGranted();

        /**
         * @param alwaysDenied true when the user ticked "don't ask again" for a denied permission
         */
        void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied);
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
        // A new request with the same code replaces the earlier listener; listeners stay
        // registered after their answer.
        listeners.put(requestCode, listener);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * No listener is stored here, so the answer goes to whatever listener the code already has.
     */
    public static void requestPermissionsAgain(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        OnPermissionListener listener = listeners.get(requestCode);
        if (listener == null) return;
        java.util.List<String> denied = new java.util.ArrayList<>();
        boolean alwaysDenied = false;
        for (int i = 0; i < permissions.length; i++) {
            // A permission without a matching grant result counts as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // For a denied permission, false here means the system will not show its prompt
                // again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    alwaysDenied = true;
                }
            }
        }
        // Example: camera granted and storage denied gives onPermissionDenied with storage only.
        // Empty arrays, as after a cancelled prompt, also end here, as a denial with no names.
        if (permissions.length > 0 && denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied.toArray(new String[0]), alwaysDenied);
        }
    }
}
