/*
 * Keeps a static list of activities, filled and emptied through addActivity and removeActivity, so
 * that finishAll can close every one still open and then empty the list.
 */
package com.example.paychat.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

//管理所有打开的Activity
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    //关闭所有Activity
    public static void finishAll() {
        // The loop runs over a copy, so a change to the list during the loop does not throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied even of activities that were already finishing.
        activities.clear();
    }
}
