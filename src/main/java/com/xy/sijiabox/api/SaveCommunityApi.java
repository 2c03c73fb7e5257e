/*
 * Describes a request that saves a community record by posting to laddie/saveCommunity. Callers
 * chain the setters, each of which returns this same object. The filled fields go out as a JSON
 * body because getType returns BodyType.JSON. Going by its own comment, id is filled only when an
 * existing community is edited.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SaveCommunityApi implements IRequestApi, IRequestType {

    /**
     * Declares no members.
     */
    public static  final class Bean{
    }
    @Override
    public String getApi() {
        return "laddie/saveCommunity";
    }


    private String id; //小区id（编辑时填写）
    private String aoiId; //服务站id
    private String communityName;  //名称
    private String accessTime; //存取件时间
    private String floorType;// 楼型
    private String liftLoad;// 电梯负荷
    private String liftSize; //载重尺寸

    /**
     * Returning this lets the setters be chained in any order; a field that is never set stays
     * null.
     */
    public SaveCommunityApi setId(String id) {
        this.id = id;
        return this;
    }

    public SaveCommunityApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }

    public SaveCommunityApi setCommunityName(String communityName) {
        this.communityName = communityName;
        return this;
    }

    public SaveCommunityApi setAccessTime(String accessTime) {
        this.accessTime = accessTime;
        return this;
    }

    public SaveCommunityApi setFloorType(String floorType) {
        this.floorType = floorType;
        return this;
    }

    public SaveCommunityApi setLiftLoad(String liftLoad) {
        this.liftLoad = liftLoad;
        return this;
    }

    public SaveCommunityApi setLiftSize(String liftSize) {
        this.liftSize = liftSize;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
