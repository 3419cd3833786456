/*
 * Lazily created singleton over a static activity stack. Because the stack is static, it is shared
 * by every instance and is not emptied when instance is set back to null.
 */
package com.vpnapp.core;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * The app's activity stack. Panels register when created and are unregistered, which finishes
 * them, when they hand over to the next panel.
 */
public class AppManager {
    public static Stack<Activity> activityStack = new Stack<>();
    public static AppManager instance;

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void register(Activity activity) {
        activityStack.push(activity);
    }

    public void unregister(Activity activity) {
        // The activity is removed from the stack and then finished; an activity that was never
        // registered is still finished.
        activityStack.remove(activity);
        activity.finish();
    }

    /**
     * Finishes every activity on the stack and empties it; the process itself is left running.
     */
    public void exitApp(Context context) {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        // The stack is cleared after the loop, because removing entries while iterating the stack
        // would throw.
        activityStack.clear();
    }
}
