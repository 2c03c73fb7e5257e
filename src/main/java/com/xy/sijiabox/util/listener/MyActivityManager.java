package com.xy.sijiabox.util.listener;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Holds the running main screen (weakly, so it can still be destroyed).
 */
public class MyActivityManager {

    private static final MyActivityManager INSTANCE = new MyActivityManager();
    private WeakReference<Activity> mainActivity;

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return INSTANCE;
    }

    public void setMainActivity(Activity activity) {
        mainActivity = new WeakReference<>(activity);
    }
}
