package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Deletes one entry of the user's work history. The id is joined into the path and also sent as ?id=.
 */
public class DelDistanceApi implements IRequestApi, IRequestType {

    private String id;

    public DelDistanceApi(String id) {
        this.id = id;
    }

    @Override
    public String getApi() {
        return "sys/user/deleteProcess/" + id;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public final static class Bean {

    }
}
