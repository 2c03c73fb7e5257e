/*
 * Implements press-back-twice-to-exit. The first press shows a toast and sets a static flag. A
 * second press within 2000 ms finishes the activity.
 */
package com.tools.utils;

import android.app.Activity;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: 双击Back退出App
 */

public class ExitUtils {

    private static boolean isExit = false;

    public static void exitBy2Click(Activity activity) {
        if (!isExit) {
            isExit = true;
            Toast.makeText(activity, "再按一次退出", Toast.LENGTH_SHORT).show();
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    timer.cancel();
                }
            };
            // The timer thread clears the flag after two seconds and then cancels itself, which
            // closes the window.
            timer.schedule(task, 2000);
        } else {
            activity.finish();
        }
    }

}
