/*
 * Describes a lookup that puts the given id in the path rather than in the body.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SearchOrderApi implements IRequestApi, IRequestType {
    public static  final class Bean{

    }
    @Override
    public String getApi() {
        // With id "D100", the path is dispatcher/order/searchDispatchNo/D100; the id is appended
        // without escaping.
        return "dispatcher/order/searchDispatchNo/"+id;
    }

    private String id;

    public SearchOrderApi(String id) {

        this.id = id;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
