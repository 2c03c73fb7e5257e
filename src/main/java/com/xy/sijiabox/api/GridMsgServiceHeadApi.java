/*
 * Describes a JSON-body request to the fixed path sys/user/getServiceList; setAoiId stores an area
 * id and returns the same instance so setters can be chained.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GridMsgServiceHeadApi implements IRequestApi, IRequestType {

    private String aoiId;

    public GridMsgServiceHeadApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "sys/user/getServiceList";
    }

    public final static class Bean {
    }
}
