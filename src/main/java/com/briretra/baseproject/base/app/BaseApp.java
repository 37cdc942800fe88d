/*
 * Stores the Application instance for static access once onCreate runs. It registers lifecycle
 * callbacks that add each created activity to AppManager and remove it when destroyed, which is
 * what exit() relies on to finish them. startedActivities rises on every start and falls on every
 * stop, so it is zero when no activity is started.
 */
package com.briretra.baseproject.base.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.briretra.baseproject.utils.AppManager;

/**
 * Base of the app's Application: the process-wide instance that helpers reach through getInstance().
 * It keeps AppManager's activity stack and the count of started activities up to date.
 */
public class BaseApp extends Application {
    /**
     * Null until onCreate runs, so getInstance() returns null before that.
     */
    private static BaseApp instance;
    protected static int startedActivities;

    public static BaseApp getInstance() {
        return instance;
    }

    /**
     * Leaves the app: finishes every open activity.
     */
    public static void exit() {
        AppManager.getAppManager().AppExit();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Incremented on start, decremented on stop. If A starts, then B starts, then A
                // stops, the count goes 1, 2, 1.
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }
        });
    }
}
