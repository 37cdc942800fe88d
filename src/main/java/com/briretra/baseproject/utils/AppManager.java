package com.briretra.baseproject.utils;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import com.briretra.baseproject.base.app.BaseApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The open activities (BaseApp's lifecycle callbacks add and remove them) and running services.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();
    private final List<Service> services = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void addService(Service service) {
        services.add(service);
    }

    public void removeService(Service service) {
        services.remove(service);
    }

    /**
     * The top activity, or the application when no activity is open.
     */
    public Context getContext() {
        return activityStack.isEmpty() ? BaseApp.getInstance() : activityStack.peek();
    }

    /**
     * Class name of the top activity, or "" when no activity is open.
     */
    public static String getTopActivity(Context context) {
        Stack<Activity> stack = INSTANCE.activityStack;
        return stack.isEmpty() ? "" : stack.peek().getClass().getName();
    }

    /**
     * Finishes every open activity and stops the running services.
     */
    public void AppExit() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) activity.finish();
        }
        activityStack.clear();
        for (Service service : new ArrayList<>(services)) {
            service.stopSelf();
        }
    }
}
