/*
 * Describes a JSON-body request to ft/GridInfo/getGridOrderFlag, carrying a position as longitude
 * and latitude strings set through chainable setters.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class IsNewOrderApi implements IRequestApi, IRequestType {

    /**
     * Kept as strings, so no numeric parsing or range check happens here.
     */
    private String lng;
    private String lat;

    public IsNewOrderApi setLng(String lng) {
        this.lng = lng;
        return this;
    }

    public IsNewOrderApi setLat(String lat) {
        this.lat = lat;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "ft/GridInfo/getGridOrderFlag";
    }

    public final static class Bean {

    }
}
