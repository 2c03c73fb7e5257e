/*
 * Holds the mutable base URL; getRequestHttpUrl copies BASE_HTTP_URL into REQUEST_HTTP_URL and
 * returns it.
 */
package com.tools.net;

/**
 * @Description: 用户须知：BASE_HTTP_URL为通用配置，REQUEST_HTTP_URL不需要改变
 */

public class InterfaceParameters {
    public static String BASE_HTTP_URL = "";
    public static String REQUEST_HTTP_URL = "";

    public static String getRequestHttpUrl() {
        REQUEST_HTTP_URL = BASE_HTTP_URL;
        return REQUEST_HTTP_URL;
    }
}
