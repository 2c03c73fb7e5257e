/*
 * Describes a JSON request to sys/user/getTagList.
 */
package com.xy.sijiabox.api;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserSkillApi implements IRequestApi, IRequestType {

    @HttpIgnore
    private String systemCode;

    @HttpIgnore
    private String channel;


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }


    @Override
    public String getApi() {
        return "sys/user/getTagList";
    }



    public static final class Bean {

    }
}
