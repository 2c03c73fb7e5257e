package com.tools.net.bean;

import java.io.Serializable;

/**
 * @Description: 返回数据基类 — the envelope's "code" and "message"; code 200 is success.
 */

public class BaseResponse implements Serializable {
    private int code;
    private String message;

    public BaseResponse(int code, String msg) {
        this.code = code;
        this.message = msg;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public boolean isSucceed() {
        return code == 200;
    }
}
