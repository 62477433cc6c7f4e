package com.tormevik.wash.pub.tools;

import android.app.Activity;

import java.util.Stack;

/**
 * One stack of the open screens, shared by every instance.
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void addFragmentActivittys(Activity activity) {
        activityStack.add(activity);
    }

    public static void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
