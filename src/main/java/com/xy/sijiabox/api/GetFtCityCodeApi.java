/*
 * Describes a JSON-typed location lookup from a lat/lng pair, both kept as strings.
 */
package com.xy.sijiabox.api;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetFtCityCodeApi implements IRequestApi, IRequestType {
    @HttpIgnore
    private String channel;
    private String lat;
    private String lng;
    @HttpIgnore
    private String systemCode;

    public GetFtCityCodeApi setLat(String lat) {
        this.lat = lat;
        return this;
    }

    public GetFtCityCodeApi setLng(String lng) {
        this.lng = lng;
        return this;
    }

    @Override
    public String getApi() {
        return "ft/GridInfo/gpsGetLocation";

    }


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public final static class Bean {

    }
}
