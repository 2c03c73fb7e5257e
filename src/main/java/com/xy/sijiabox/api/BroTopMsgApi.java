/*
 * EasyHttp request with no fields, so its JSON request to "agentPoint/xgIndexGrid" carries no
 * parameters.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class BroTopMsgApi implements IRequestApi, IRequestType {
    public static final class Bean {
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "agentPoint/xgIndexGrid";
    }
}
