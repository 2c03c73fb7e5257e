package com.xy.sijiabox.bean;

/**
 * The upload token for the image store (GET storage/oss/qiniu/token).
 */
public class QiNiuTokenBean {

    private String token;

    public String getToken() {
        return token;
    }
}
