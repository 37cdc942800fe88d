/*
 * Shows toasts on the application context, so a toast does not depend on any activity being alive.
 */
package com.briretra.baseproject.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.briretra.baseproject.base.app.BaseApp;

/**
 * Toasts from any thread; an empty text shows nothing.
 */
public class ToastUtil {

    public static void s(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void show(final String msg, final int duration) {
        if (TextUtils.isEmpty(msg)) return;
        // A toast must be created on a thread with a Looper, so calls from other threads are
        // posted to the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApp.getInstance(), msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BaseApp.getInstance(), msg, duration).show());
        }
    }
}
