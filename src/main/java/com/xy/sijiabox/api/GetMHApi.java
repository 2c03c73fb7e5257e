/*
 * Describes a JSON-typed, paged building-list request for one community, combining pageNum,
 * pageSize and communityId set through chained setters.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetMHApi implements IRequestApi, IRequestType {
    /**
     * The paging ints default to 0 until set, and no range check is made on them here.
     */
    private int pageNum;
    private int pageSize;
    private String communityId;

    public GetMHApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public GetMHApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public GetMHApi setCommunityId(String communityId) {
        this.communityId = communityId;
        return this;
    }

    @Override
    public String getApi() {


        return "grid/communityBuilding/list";
    }


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public final static class Bean {

    }
}
