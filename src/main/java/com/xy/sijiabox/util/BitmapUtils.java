package com.xy.sijiabox.util;

import android.content.Context;

/**
 * Size conversions for drawing bitmaps and icons.
 */
public class BitmapUtils {

    public static int dip2px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
