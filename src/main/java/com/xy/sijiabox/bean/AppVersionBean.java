package com.xy.sijiabox.bean;

/**
 * The newest app version the server knows (GET sys/app/version/check): status 0 = no prompt, 1 = forced update,
 * 2 = optional update; url is the APK to download.
 */
public class AppVersionBean {

    private int status;
    private String versionNum;
    private String updateContent;
    private String url;

    public int getStatus() {
        return status;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getUrl() {
        return url;
    }
}
