/*
 * Describes a JSON-typed message-list request filtered by msgType, a free string the code never
 * checks; if the setter is not called the field stays null when the request is built.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetHomeTopListApi implements IRequestApi, IRequestType {
    private String msgType;

    public GetHomeTopListApi setMsgType(String msgType) {
        this.msgType = msgType;
        return this;
    }

    @Override
    public String getApi() {
        return "customer/message/getList";

    }


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public final static class Bean {

    }
}
