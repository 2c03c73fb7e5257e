/*
 * Describes a JSON-body request to laddie/listLike; setType stores a type string, which is
 * separate from getType, the method that only reports the body format.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ListLikeInfoApi implements IRequestApi, IRequestType {

    private String type;

    public ListLikeInfoApi setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "laddie/listLike";
    }

    public final static class Bean {

    }
}
