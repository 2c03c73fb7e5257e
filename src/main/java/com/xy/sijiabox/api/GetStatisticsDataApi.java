/*
 * Describes a JSON-typed statistics request for one area; aoiId is the only field and is set by a
 * setter that returns this.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetStatisticsDataApi implements IRequestApi, IRequestType {

    private String aoiId;


    public GetStatisticsDataApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }



    @Override
    public String getApi() {

        return "ft/GridInfo/getStatisticsData";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
    public final static class Bean {

    }
}
