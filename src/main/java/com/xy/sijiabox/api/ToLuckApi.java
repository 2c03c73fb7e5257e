/*
 * Describes a request to laddie/doDraw that sends a single user id as a JSON body, set through a
 * chained setter.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ToLuckApi implements IRequestApi, IRequestType {
    public static  final class Bean{

    }
    @Override
    public String getApi() {
        return "laddie/doDraw";
    }

    private String userSystemId; //用户id

    /**
     * This is the only field, so the body names the user and nothing else.
     */
    public ToLuckApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
