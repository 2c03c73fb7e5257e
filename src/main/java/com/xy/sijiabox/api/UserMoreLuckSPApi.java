/*
 * Describes a JSON request to laddie/getPrizeInfo whose only body field is the user system id,
 * stored by the chained setter before the request is sent.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserMoreLuckSPApi implements IRequestApi, IRequestType {
    private String userSystemId;

    public UserMoreLuckSPApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "laddie/getPrizeInfo";
    }

    public static final class Bean {
    }
}
