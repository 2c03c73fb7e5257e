/*
 * Static logging entry points for debug, error, warning and info levels, sharing one tag constant.
 */
package com.tools.utils;

/**
 * @Description: 日志打印
 */

public class AppLog {

    private static final String TAG = "LOG101";

    public static void init() {
    }

    public static void d(String msg) {
    }

    public static void e(Throwable throwable) {
    }

    public static void e(String msg) {
    }

    public static void w(String msg) {
    }

    public static void i(String msg) {
    }
}
