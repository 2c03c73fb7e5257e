/*
 * Describes a fieldless JSON-typed request to sys/user/getAroundSales, so every instance yields
 * the same path and body type.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetArounSaleApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return "sys/user/getAroundSales";

    }



    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public final static class Bean {

    }

}
