/*
 * Holds five text values for one user: a token, a nickname, an avatar URL, a mobile number and a
 * user system id. Each has a getter and setter that only read or write that one field. All are
 * Strings that stay null until set, and nothing checks their format or emptiness.
 */
package com.xy.sijiabox.bean;

public class ToH5UserInfoEntity {

    private String token;
    private String nickName;
    private String avatarUrl;
    private String mobile;
    private String userSystemId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getUserSystemId() {
        return userSystemId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
