/*
 * Describes a fieldless JSON-typed request for the dispatcher address list, so every instance
 * resolves to the same path and body type.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetGridListApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return "dispatcher/address/getList";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public final static class Bean {

    }
}
