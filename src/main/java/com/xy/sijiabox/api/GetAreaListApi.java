/*
 * Describes a parameterless request to laddie/getAreaList with a JSON body type; it holds no
 * fields, so nothing beyond the path varies.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetAreaListApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return "laddie/getAreaList";

    }



    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public final static class Bean {

    }
}
