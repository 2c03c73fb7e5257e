/*
 * Describes the account registration request sent as JSON to auth/jwt/register. Each of the eight
 * fields becomes a body key with the same name. Each field is filled through a chained setter that
 * returns this, so the calls can be strung together in any order before sending.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserRegisterApi implements IRequestApi, IRequestType {

    private String openId;
    /**
     * This is an int, so a caller who never calls setSex sends 0 instead of leaving the key out.
     */
    private int sex;
    private String aoiId;
    /**
     * msgCode and smscode are distinct fields with separate setters, and each is sent under its
     * own name.
     */
    private String msgCode;
    private String password;
    private String smscode;
    private String userCode;
    private String username;

    public UserRegisterApi setSex(int sex) {
        this.sex = sex;
        return this;
    }

    public UserRegisterApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }

    public UserRegisterApi setUserCode(String userCode) {
        this.userCode = userCode;
        return this;
    }

    public UserRegisterApi setMsgCode(String msgCode) {
        this.msgCode = msgCode;
        return this;
    }

    public UserRegisterApi setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public UserRegisterApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public UserRegisterApi setSmscode(String smscode) {
        this.smscode = smscode;
        return this;
    }

    public UserRegisterApi setUsername(String username) {
        this.username = username;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "auth/jwt/register";
    }

    public static final class Bean {
    }
}
