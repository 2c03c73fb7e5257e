/*
 * Debug logging that passes a null message on as the text "null".
 */
package com.xy.sijiabox.util;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
