package com.xy.sijiabox.bean;

/**
 * The user's invite QR image.
 */
public class QrCodeEntity {

    private String pic_url;

    public String getPic_url() {
        return pic_url;
    }
}
