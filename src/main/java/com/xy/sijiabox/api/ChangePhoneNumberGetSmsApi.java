package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Asks the server to text a verification code to phone. msgCode names the SMS template of the flow, e.g.
 * "SMS_2020062032" for login/register and "SMS_2020062037" for a password reset. Both go as query parameters.
 */
public class ChangePhoneNumberGetSmsApi implements IRequestApi, IRequestType {

    private String msgCode;
    private String phone;

    public ChangePhoneNumberGetSmsApi(String msgCode, String phone) {
        this.msgCode = msgCode;
        this.phone = phone;
    }

    @Override
    public String getApi() {
        return "auth/jwt/sendSmsCode";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public final static class Bean {

    }
}
