/*
 * Describes the request for the wallet details endpoint: a JSON-bodied call to the account path
 * with no parameters and an empty Bean response class.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * desc   : 获取钱包详情
 */
public class AccountInfoMoneyApi implements IRequestApi, IRequestType {


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "account/info/wdqb";
    }

    public static final class Bean {



    }
}
