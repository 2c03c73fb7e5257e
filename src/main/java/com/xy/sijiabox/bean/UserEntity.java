package com.xy.sijiabox.bean;

/**
 * The signed-in person as the login screens hand it to PostApplication.saveAsPerson: user system id, login phone
 * and account id.
 */
public class UserEntity {

    private String app_user_id;
    private String phone;
    private String id;

    public void setApp_user_id(String app_user_id) {
        this.app_user_id = app_user_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setId(String id) {
        this.id = id;
    }
}
