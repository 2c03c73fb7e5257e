package com.xy.sijiabox.net;

/**
 * The envelope of every EasyHttp response: {"code":..,"message":..,"data":..}. Code 200 is success; each screen
 * checks getCode() itself.
 */
public class HttpData<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
