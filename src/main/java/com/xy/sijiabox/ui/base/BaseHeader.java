/*
 * Builds the HTTP headers for requests. Each call returns a new HashMap with the fixed system
 * code, the channel and a JSON content type. Authorization is added only after setAuthorization
 * has stored a non-null value.
 */
package com.xy.sijiabox.ui.base;

import java.util.HashMap;
import java.util.Map;

public class BaseHeader {

    public static final String CHANNEL_VALUE = "APP";
    public static final String X_AUTH_CHANNEL = "X-AUTH-CHANNEL";
    public static final String X_AUTH_SYSTEM_CODE = "X-AUTH-SYSTEM-CODE";
    public static final String SYSTEM_CODE_VALUE = "APP_XY_SJYZ_CSRV";
    public static final String AUTHORIZATION = "Authorization";
    /**
     * Static, so every caller shares the same value; while it is null, getHeader leaves out the
     * Authorization header.
     */
    public static String AUTHORIZATION_VALUE ;

    public static void  setAuthorization(String authorization) {
        AUTHORIZATION_VALUE = authorization;
    }

    public static Map<String, String> getHeader() {
        Map<String, String> headParams = new HashMap<>();
        if (AUTHORIZATION_VALUE != null)
            headParams.put(AUTHORIZATION, AUTHORIZATION_VALUE);
        headParams.put(X_AUTH_SYSTEM_CODE, SYSTEM_CODE_VALUE);
        headParams.put(X_AUTH_CHANNEL, CHANNEL_VALUE);
        headParams.put("Content-Type", "application/json; charset=utf-8");
        return headParams;
    }
}
