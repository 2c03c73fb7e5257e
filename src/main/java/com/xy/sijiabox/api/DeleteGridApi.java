/*
 * Describes a JSON-typed delete request whose target id travels in the URL path, not in the body.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 网格接口
 */
public class DeleteGridApi implements IRequestApi, IRequestType {
    private String id;

    public DeleteGridApi(String id) {
        this.id = id;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        // For id "17" the path is "dispatcher/address/delete/17"; a null id becomes the text
        // "null".
        return "dispatcher/address/delete/" +id;
    }

    public final static class Bean {

    }
}
