package com.xy.sijiabox.util;

/**
 * The name most screens import; the shared Toast lives in ToastUtils (showLongToast comes from
 * there).
 */
public class ToastUtil extends ToastUtils {

    public static void showShortToast(String text) {
        showToast(text);
    }
}
