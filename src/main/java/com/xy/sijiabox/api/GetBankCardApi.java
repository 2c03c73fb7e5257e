/*
 * Describes a JSON-typed bank card lookup whose only input is cardNo, set through a chained setter
 * and read from the field by the http library.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetBankCardApi implements IRequestApi, IRequestType {
    private String cardNo;

    public GetBankCardApi setCardNo(String cardNo) {
        this.cardNo = cardNo;
        return this;
    }

    @Override
    public String getApi() {
        return "account/user/bankCard/getData";

    }


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public final static class Bean {

    }
}
