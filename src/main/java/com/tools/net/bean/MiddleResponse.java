/*
 * Response with a typed data payload alongside the base code and message, read through getData.
 */
package com.tools.net.bean;

import java.io.Serializable;

/**
 * @Description: 中间类
 */

public class MiddleResponse<DATA> extends BaseResponse implements Serializable {
    private DATA data;

    public MiddleResponse(int code, String msg) {
        super(code, msg);
    }

    public DATA getData() {
        return data;
    }
}
