package com.xy.sijiabox.ui.weight;

import android.content.Context;

/**
 * Status bar size, for pages that draw under the status bar and pad their top by it.
 */
public class MyStatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
