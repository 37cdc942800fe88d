package com.briretra.quickidphoto.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import com.briretra.baseproject.base.app.BaseApp;
import com.briretra.baseproject.utils.LogUtil;
import com.briretra.quickidphoto.R;

/**
 * Checks at run time that this is the genuine app: it runs under its own package name (not a
 * repackaged copy), and no debugger is attached to a release (non-debuggable) build. A failed
 * check closes the app.
 */
public final class RuntimeProtection {

    private RuntimeProtection() {
    }

    public static void performSecurityChecks(Context context) {
        if (!isGenuine(context)) {
            LogUtil.e("RuntimeProtection", "security check failed");
            BaseApp.exit();
        }
    }

    static boolean isGenuine(Context context) {
        if (!R.class.getPackage().getName().equals(context.getPackageName())) {
            return false;
        }
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debuggable || !Debug.isDebuggerConnected();
    }
}
