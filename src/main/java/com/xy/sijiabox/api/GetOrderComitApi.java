/*
 * Describes a JSON-typed save request to dispatcher/taker/save carrying one dispatchNo, stored by
 * a setter that returns this so calls can chain.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetOrderComitApi implements IRequestApi, IRequestType {

    private String dispatchNo;

    public GetOrderComitApi setDispatchNo(String dispatchNo) {
        this.dispatchNo = dispatchNo;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
    @Override
    public String getApi() {
        return "dispatcher/taker/save";
    }

    public final static class Bean {

    }
}
