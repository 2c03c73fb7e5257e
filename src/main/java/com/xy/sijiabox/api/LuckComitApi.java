/*
 * Describes a JSON-body request to laddie/exchangePrize that names a user by system id and a prize
 * by numeric id, both set through chainable setters.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class LuckComitApi implements IRequestApi, IRequestType {

    private String userSystemId;
    /**
     * Defaults to 0 if setPrizeId is never called.
     */
    private int prizeId;

    public LuckComitApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    public LuckComitApi setPrizeId(int prizeId) {
        this.prizeId = prizeId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "laddie/exchangePrize";
    }

    public final static class Bean {
    }
}
