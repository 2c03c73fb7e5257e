package com.xy.sijiabox.bean;

/**
 * A stored upload: the URL of the file.
 */
public class UploadEntity {

    private String pic_url;

    public String getPic_url() {
        return pic_url;
    }
}
