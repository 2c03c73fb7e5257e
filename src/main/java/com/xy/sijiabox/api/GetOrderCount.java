/*
 * Describes a JSON-typed order-count request filtered by type. The field named type is separate
 * from getType, which always answers BodyType.JSON.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetOrderCount implements IRequestApi, IRequestType {

    private String type;

    public GetOrderCount setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
    @Override
    public String getApi() {
        return "dispatcher/order/getCount";
    }

    public final static class Bean {

    }
}
