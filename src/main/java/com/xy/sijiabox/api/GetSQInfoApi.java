/*
 * Describes a JSON-typed, paged community search: seven chained setters fill paging, area and name
 * filters, which the http library reads into the request to grid/community/listPage.
 */
package com.xy.sijiabox.api;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetSQInfoApi implements IRequestApi, IRequestType {
    @HttpIgnore
    private String channel;
    /**
     * pageNum and pageSize are ints and default to 0, while the string filters stay null until
     * set.
     */
    private int pageNum;
    private int pageSize;
    @HttpIgnore
    private String systemCode;
    private String businessArea;
    private String boiId;
    /**
     * Each setter returns this and works in any order, so a call can chain only the filters it
     * needs.
     */
    private String communityName;
    private String boiName;
    private String aoiId;

    public GetSQInfoApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public GetSQInfoApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public GetSQInfoApi setBoiId(String boiId) {
        this.boiId = boiId;
        return this;
    }

    public GetSQInfoApi setCommunityName(String communityName) {
        this.communityName = communityName;
        return this;
    }

    public GetSQInfoApi setBoiName(String boiName) {
        this.boiName = boiName;
        return this;
    }

    public GetSQInfoApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }

    public GetSQInfoApi setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
        return this;
    }
    @Override
    public String getApi() {

        return "grid/community/listPage";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public final static class Bean {

    }
}
