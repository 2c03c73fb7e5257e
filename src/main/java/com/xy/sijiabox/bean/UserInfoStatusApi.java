/*
 * Describes a request that sends an id card number and a name as a JSON body to the path returned
 * by getApi. The two setters return this so they can be chained.
 */
package com.xy.sijiabox.bean;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *  实名
 */
public class UserInfoStatusApi implements IRequestApi, IRequestType {

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "sys/realNameAuth/getSignedResult";
    }

    private String idCard;
    private String userName;

    @HttpIgnore
    private String channel;
    @HttpIgnore
    private String systemCode;

    public UserInfoStatusApi setIdCard(String idCard) {
        this.idCard = idCard;
        return this;
    }

    public UserInfoStatusApi setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    /** 实体类 */
    public static final class Bean {


    }
}
