/*
 * Describes a parameterless JSON-typed request to the laddie/articleList path; the empty Bean
 * declares no response fields.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class DistributionApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {

        return "laddie/articleList";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public final static class Bean {

    }

}
