/*
 * Describes a JSON-typed order detail request whose id, given to the constructor, becomes the last
 * path segment.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetOrderDetailApi implements IRequestApi, IRequestType {

    private String id;

    public GetOrderDetailApi(String id) {
        this.id = id;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
    @Override
    public String getApi() {
        // For id "A9" the path is "dispatcher/order/getInfo/A9".
        return "dispatcher/order/getInfo/"+id;
    }

    public final static class Bean {

    }
}
