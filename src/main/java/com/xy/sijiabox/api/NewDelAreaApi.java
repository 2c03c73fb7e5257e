/*
 * Describes a JSON-body request whose path ends with the area id given to the constructor.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class NewDelAreaApi implements IRequestApi, IRequestType {

    private String id;

    public NewDelAreaApi(String id) {
        this.id = id;
    }

    @Override
    public String getApi() {
        // Uses string concatenation: id "12" gives laddie/deleteArea/12, and a null id gives
        // laddie/deleteArea/null.
        return "laddie/deleteArea/" + id;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public final static class Bean {

    }
}
