/*
 * Screen size and dp-to-pixel conversion. The forms without a context read Resources.getSystem()
 * metrics. The forms that take a context use that context's own resources.
 */
package com.xy.sijiabox.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size and dp conversion. The no-context forms read the system display metrics.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Adds 0.5 before truncating, so positive values round to the nearest pixel: 1 dp at density
     * 1.5 gives 2.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
