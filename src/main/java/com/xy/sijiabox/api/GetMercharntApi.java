/*
 * Describes a JSON-typed merchant lookup for one area: the aoiId field is its only input, set by a
 * chained setter, with the path fixed.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetMercharntApi implements IRequestApi, IRequestType {
    private String aoiId;

    public GetMercharntApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }

    @Override
    public String getApi() {
        return "laddie/getMerchant";

    }



    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public final static class Bean {

    }
}
