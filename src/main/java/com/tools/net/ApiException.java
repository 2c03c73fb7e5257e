package com.tools.net;

import java.io.IOException;

/**
 * @Description: 接口数据异常 — a response that could not be read, with the code MiddleApiCallback hands on to
 * onError.
 */

public class ApiException extends IOException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
