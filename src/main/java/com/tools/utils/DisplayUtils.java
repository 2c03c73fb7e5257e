package com.tools.utils;

import android.content.Context;

/**
 * dp / sp to pixel conversion for the given context's display.
 */
public class DisplayUtils {

    public static int dpInt2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int sp2px(Context context, int sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5f);
    }
}
