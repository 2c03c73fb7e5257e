/*
 * Reuses one shared Toast for every call, replacing its text and duration so that a new message
 * replaces the visible one instead of queuing behind it.
 */
package com.xy.sijiabox.util;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.xy.sijiabox.PostApplication;

public class ToastUtils {
    private static Toast toast;
    private static TextView message;

    public ToastUtils() {
    }

    public static void showToast(String text) {
        // Uses the application Context held by PostApplication.
        showToast(PostApplication.getContext(), text);
    }

    public static void showLongToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(PostApplication.getContext(), text, Toast.LENGTH_LONG);
        } else {
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setText(text);
        }
        toast.show();
    }

    public static void showToast(Context pContext, String text) {
        if (toast == null) {
            // The Context passed on the first call stays inside the shared Toast, and later calls
            // that pass a different Context still reuse it.
            toast = Toast.makeText(pContext, text,Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(text);
        }
        toast.show();
    }
}
