/*
 * Describes a JSON request to auth/jwt/validateCode that carries a phone number, msg and msgCode,
 * each filled by a chained setter and sent as a body key.
 */
package com.xy.sijiabox.api;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ValidateCodeApi implements IRequestApi, IRequestType {

    @HttpIgnore
    private String channel;

    private String phone;
    private String msg;
    private String msgCode;

    public ValidateCodeApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public ValidateCodeApi setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public ValidateCodeApi setMsgCode(String msgCode) {
        this.msgCode = msgCode;
        return this;
    }

    @Override
    public String getApi() {
        return "auth/jwt/validateCode";
    }


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public static final class Bean {

    }


}
