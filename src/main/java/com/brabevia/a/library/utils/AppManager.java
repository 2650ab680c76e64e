package com.brabevia.a.library.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the live screens in the order they were created: YABaseActivity adds each one in onCreate
 * and drops it in onDestroy.
 */
public class AppManager {

    private static AppManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    /**
     * Time of the first Back press of safetyExitApp, 0 while none is pending.
     */
    private long exitTime = 0;

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * The screen in front (the last one added), or null when none is live.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Drops the screen and finishes it. Also called from onDestroy, when it is already finishing.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every live screen of that class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Starts cls from the given screen, with the bundle as extras when there is one.
     */
    public void jumpActivity(Activity from, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(from, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        from.startActivity(intent);
    }

    /**
     * Whether a live screen has this simple class name.
     */
    public boolean isExistMainActivity(String name) {
        for (Activity activity : activityStack) {
            if (activity.getClass().getSimpleName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * First Back shows the text; a second Back within two seconds finishes every screen.
     */
    public void safetyExitApp(Activity activity, String text) {
        long now = SystemClock.uptimeMillis();
        if (exitTime == 0 || now - exitTime > 2000) {
            CustomToast.INSTANCE.showToast(activity, text);
            exitTime = now;
        } else {
            exitTime = 0;
            for (Activity item : new ArrayList<>(activityStack)) {
                finishActivity(item);
            }
        }
    }
}
