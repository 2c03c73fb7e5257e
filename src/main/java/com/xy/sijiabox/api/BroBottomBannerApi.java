/*
 * EasyHttp request that posts its bannerType field as a JSON body to the relative path
 * "laddie/bannerList", with an empty Bean as the response type.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class BroBottomBannerApi implements IRequestApi, IRequestType {
    public static final class Bean {
    }

    private String bannerType;

    public BroBottomBannerApi setBannerType(String bannerType) {
        this.bannerType = bannerType;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "laddie/bannerList";
    }
}
