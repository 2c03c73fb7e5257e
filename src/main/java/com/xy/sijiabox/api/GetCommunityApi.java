/*
 * Describes a JSON-typed community lookup keyed by aoiId; the path is fixed, so the area is
 * carried by the field rather than the URL.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetCommunityApi implements IRequestApi, IRequestType {
    private String aoiId;

    public GetCommunityApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }

    @Override
    public String getApi() {

        return "laddie/getCommunity";
    }



    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }


    public final static class Bean {

    }
}
