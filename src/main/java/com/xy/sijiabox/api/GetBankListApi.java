/*
 * Describes a JSON-typed request for the bank card list; the single userSystemId field, set by a
 * setter that returns this, is the only per-call input.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetBankListApi implements IRequestApi, IRequestType {
    private String userSystemId;

    public GetBankListApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    @Override
    public String getApi() {
        return "account/user/bankCard/getList";

    }


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public final static class Bean {

    }
}
