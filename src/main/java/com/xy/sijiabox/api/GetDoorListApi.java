/*
 * Describes a JSON-typed house-list request filtered by two ids, communityId and aoiId. Both
 * setters return this so they chain, and either one left uncalled keeps its field null; the path
 * never includes the ids.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetDoorListApi implements IRequestApi, IRequestType {
    private String communityId;
    private String aoiId;

    public GetDoorListApi setCommunityId(String communityId) {
        this.communityId = communityId;
        return this;
    }

    public GetDoorListApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }

    @Override
    public String getApi() {

        return "laddie/getHouseList";
    }



    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }


    public final static class Bean {

    }
}
