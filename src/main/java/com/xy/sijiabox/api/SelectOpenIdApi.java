/*
 * Describes a request to auth/jwt/infoByOpenId that sends an openId as a JSON body; openId is the
 * only field with a setter.
 */
package com.xy.sijiabox.api;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SelectOpenIdApi implements IRequestApi, IRequestType {

    public static  final class Bean{

    }
    @Override
    public String getApi() {
        return "auth/jwt/infoByOpenId";
    }


    private String openId;
    private String systemCode;
    /**
     * HttpIgnore keeps channel out of the request parameters, so it is never sent.
     */
    @HttpIgnore
    private String channel;  //渠道

    public SelectOpenIdApi setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
