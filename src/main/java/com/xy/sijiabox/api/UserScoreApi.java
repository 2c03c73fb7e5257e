/*
 * Describes a JSON request to sys/user/getUserScore that carries no body fields, so every instance
 * is interchangeable.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserScoreApi implements IRequestApi, IRequestType {


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "sys/user/getUserScore";
    }

    public static final class Bean {

    }
}
