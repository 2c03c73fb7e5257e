/*
 * Describes a parameterless JSON-body request to the fixed path sys/user/myInfo; the class has no
 * fields to set before use.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class MyInfoApi implements IRequestApi, IRequestType {

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "sys/user/myInfo";
    }

    public final static class Bean {
    }
}
