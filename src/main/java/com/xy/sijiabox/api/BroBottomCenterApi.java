/*
 * EasyHttp request that posts the aoiId field as a JSON body to the relative path
 * "laddie/matchingOne". Its setter returns this so calls can be chained.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class BroBottomCenterApi implements IRequestApi, IRequestType {
    public static final class Bean {
    }

    private String aoiId;

    public BroBottomCenterApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "laddie/matchingOne";
    }
}
