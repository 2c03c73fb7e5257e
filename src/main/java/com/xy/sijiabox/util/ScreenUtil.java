package com.xy.sijiabox.util;

/**
 * Same helpers as ScreenUtils (dp2px(Context, float), getScreenWidth(Context)), under the name
 * some screens import.
 */
public class ScreenUtil extends ScreenUtils {
}
