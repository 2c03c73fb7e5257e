/*
 * Describes a JSON-typed request asking which grid holds a point, given as lat and lng strings;
 * the setters chain and the path never changes.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetInGridApi implements IRequestApi, IRequestType {
    /**
     * Coordinates are kept as text, so callers format the numbers themselves before setting them.
     */
    private String lat;
    private String lng;

    public GetInGridApi setLat(String lat) {
        this.lat = lat;
        return this;
    }

    public GetInGridApi setLng(String lng) {
        this.lng = lng;
        return this;
    }

    @Override
    public String getApi() {
        return "ft/GridInfo/getGridByPoi";

    }


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public final static class Bean {

    }
}
