/*
 * EasyHttp request that posts the dictType field as a JSON body to the relative path
 * "sys/dict/list". Its setter returns this so calls can be chained.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class BroBottomTypeApi implements IRequestApi, IRequestType {
    public static final class Bean {
    }

    private String dictType;

    public BroBottomTypeApi setDictType(String dictType) {
        this.dictType = dictType;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "sys/dict/list";
    }
}
