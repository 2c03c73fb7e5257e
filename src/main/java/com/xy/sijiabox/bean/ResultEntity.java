package com.xy.sijiabox.bean;

/**
 * The answer of POST sys/user/saveTag: status 200 = saved, message otherwise.
 */
public class ResultEntity {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
