package com.xy.sijiabox.bean;

/**
 * The upload token for the image store (GET storage/oss/qiniu/getToken).
 */
public class GetQNCloudTokenEntity {

    private String token;

    public String getToken() {
        return token;
    }
}
