/*
 * Builds the request that saves a user's record for a tag, with a professional flag, service site,
 * service years and tag value, keyed by the user's system id, as a JSON body to the user
 * save-process path.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * desc   : 保存里程
 */


public class AddUserDistanceApi implements IRequestApi, IRequestType {


    /**
     * All six fields are Strings set through chained setters that return this; none is validated,
     * so numeric values such as the service years must already be formatted by the caller.
     */
    private String tagId;
    private String isProfessional;
    private String serviceSite;
    private String serviceYear;
    private String tagValue;

    private String userSystemId;


    public AddUserDistanceApi setTagId(String tagId) {
        this.tagId = tagId;
        return this;
    }

    public AddUserDistanceApi setIsProfessional(String isProfessional) {
        this.isProfessional = isProfessional;
        return this;
    }

    public AddUserDistanceApi setServiceSite(String serviceSite) {
        this.serviceSite = serviceSite;
        return this;
    }


    public AddUserDistanceApi setServiceYear(String serviceYear) {
        this.serviceYear = serviceYear;
        return this;
    }


    public AddUserDistanceApi setTagValue(String tagValue) {
        this.tagValue = tagValue;
        return this;
    }


    public AddUserDistanceApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "sys/user/saveProcess";
    }

    public static final class Bean {


    }
}
