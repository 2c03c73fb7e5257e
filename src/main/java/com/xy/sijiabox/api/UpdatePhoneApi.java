/*
 * Describes a phone number change request to sys/user/updatePhone. Its JSON body carries the
 * openId, the old and new phone numbers and an SMS code, all set through chained setters.
 */
package com.xy.sijiabox.api;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UpdatePhoneApi implements IRequestApi, IRequestType {

    /**
     * HttpIgnore leaves channel out of the request, and no setter fills it.
     */
    @HttpIgnore
    private String channel;  //渠道
    private String openId;//用户识别码
    private String phone; //要换的电话号码
    private String oldPhone;
    private String smsCode;
    public UpdatePhoneApi setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public UpdatePhoneApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public UpdatePhoneApi setOldPhone(String oldPhone) {
        this.oldPhone = oldPhone;
        return this;
    }

    /**
     * The code is passed through unchanged, with no format check here.
     */
    public UpdatePhoneApi setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }

    public static  final class Bean{

    }
    @Override
    public String getApi() {
        return "sys/user/updatePhone";
    }


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
