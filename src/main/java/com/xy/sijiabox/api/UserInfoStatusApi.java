/*
 * Describes a JSON request to sys/realNameAuth/getSignedResult that carries an ID card number and
 * a user name, both set through chained setters. The HTTP library reads getApi for the path,
 * getType for the body format and the remaining fields as body keys.
 */
package com.xy.sijiabox.api;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserInfoStatusApi implements IRequestApi, IRequestType {

   @HttpIgnore
    private String systemCode;

    @HttpIgnore
    private String channel;




    private String idCard;

    private String userName;


    public UserInfoStatusApi setIdCard(String idCard) {
        this.idCard = idCard;
        return this;
    }

    public UserInfoStatusApi setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }


    @Override
    public String getApi() {
        return "sys/realNameAuth/getSignedResult";
    }



    public static final class Bean {

    }
}
