/*
 * Request model for the EasyHttp library that posts the non-static fields set through its chained
 * setters as a JSON body to the relative path "auth/jwt/xcx/authLogin". Fields that are never set
 * stay null. The empty Bean type is the response class that callers can name.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class BindPhoneApi implements IRequestApi, IRequestType {
    public static final class Bean {
    }

    private String aoiId;
    private String msgCode;
    private String phone;
    private String wxCode;
    private String openId;
    private String password;
    private String smscode;

    public BindPhoneApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }

    public BindPhoneApi setMsgCode(String msgCode) {
        this.msgCode = msgCode;
        return this;
    }

    public BindPhoneApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public BindPhoneApi setWxcode(String wxCode) {
        this.wxCode = wxCode;
        return this;
    }

    public BindPhoneApi setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public BindPhoneApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public BindPhoneApi setSmscode(String smscode) {
        this.smscode = smscode;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "auth/jwt/xcx/authLogin";
    }
}
