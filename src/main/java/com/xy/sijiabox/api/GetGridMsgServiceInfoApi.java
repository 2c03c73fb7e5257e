/*
 * Describes a JSON-typed service-info request for one area: the aoiId field, set through a chained
 * setter, is the only input, while the path stays sys/user/getServiceInfo.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetGridMsgServiceInfoApi implements IRequestApi, IRequestType {
    private String aoiId;

    public GetGridMsgServiceInfoApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }

    @Override
    public String getApi() {
        return "sys/user/getServiceInfo";

    }


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public final static class Bean {

    }

}
