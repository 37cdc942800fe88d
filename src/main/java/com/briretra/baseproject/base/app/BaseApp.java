package com.briretra.baseproject.base.app;

import android.app.Application;

/**
 * Base of the app's Application: the process-wide instance that helpers reach through getInstance().
 */
public class BaseApp extends Application {
    private static BaseApp instance;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
