/*
 * EasyHttp request that posts address and token as a JSON body to "ft/GridInfo/address/tip". Its
 * setters return this so calls can be chained.
 */
package com.xy.sijiabox.api;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class BrotherTopSearchListApi implements IRequestApi, IRequestType {
    @HttpIgnore
    private String systemCode;
    @HttpIgnore
    private String channel;
    private String address;
    private String token;

    public BrotherTopSearchListApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public BrotherTopSearchListApi setToken(String token) {
        this.token = token;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "ft/GridInfo/address/tip";
    }

    public static final class Bean {
    }
}
