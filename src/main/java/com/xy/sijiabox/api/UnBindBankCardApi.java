/*
 * Describes a bank card unbind request that puts the card id in the path after
 * account/user/bankCard/unbind/ and declares a JSON body type.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UnBindBankCardApi implements IRequestApi, IRequestType {
    public static  final class Bean{

    }
    @Override
    public String getApi() {
        // The id is fixed at construction and appended without escaping.
        return "account/user/bankCard/unbind/"+id;
    }

    private String id;

    public UnBindBankCardApi(String id) {

        this.id = id;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
