package com.xy.sijiabox.bean;

/**
 * The user's real-name data: ID number and real name.
 */
public class UserStatusEntity {

    private String idcode;
    private String realName;

    public String getIdcode() {
        return idcode;
    }

    public String getRealName() {
        return realName;
    }
}
