/*
 * Describes a JSON-body request whose path is dispatcher/scan/del/ followed by the constructor's
 * id.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class OrderDerailDeleteNumberApi implements IRequestApi, IRequestType {

    private String id;

    public OrderDerailDeleteNumberApi(String id) {
        this.id = id;
    }

    @Override
    public String getApi() {
        // For id "7" this yields dispatcher/scan/del/7; the id is appended without any encoding.
        return "dispatcher/scan/del/" + id;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public static final class Bean {

    }
}
