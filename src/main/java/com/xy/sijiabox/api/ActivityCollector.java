package com.xy.sijiabox.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the live screens that derive from api.BaseActivity (added in onCreate, removed in onDestroy), so a flow can
 * close them all at once.
 */
public class ActivityCollector {

    private static final Map<Activity, Class<?>> sActivities = new LinkedHashMap<>();

    public static synchronized void addActivity(Activity activity, Class<?> clazz) {
        sActivities.put(activity, clazz);
    }

    public static synchronized void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }

    /**
     * Finishes every tracked screen that is not already finishing and forgets them all.
     */
    public static void removeAllActivity() {
        List<Activity> activities;
        synchronized (ActivityCollector.class) {
            activities = new ArrayList<>(sActivities.keySet());
            sActivities.clear();
        }
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
