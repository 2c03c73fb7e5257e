/*
 * Describes a JSON-typed user-info request whose only input is userSystemId, set by a chained
 * setter, while the sys/user/info path is fixed.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetUserInfoApi implements IRequestApi, IRequestType {

    private String userSystemId;

    public GetUserInfoApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    @Override
    public String getApi() {

        return "sys/user/info";
    }



    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public final static class Bean {

    }
}
