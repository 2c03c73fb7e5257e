/*
 * Describes a request to grid/communityBuilding/update that sends one building's record as a JSON
 * body. The record holds an id, community id, building number, buildingLayer, elevator flag,
 * layerDoor type and comment.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UpdateMHApi implements IRequestApi, IRequestType {
    public  static  final class Bean {

    }

    @Override
    public String getApi() {
        return "grid/communityBuilding/update";
    }

    private String buildingLayer;
    private String buildingNo;
    private String id;
    private String communityId;
    /**
     * Both codes are strings, so an elevator flag of 1 is sent as the text "1"; no value outside
     * the listed codes is rejected here.
     */
    private String hasElevator;//0没有电梯   1 有电梯；
    private String comment;
    private String layerDoor;     //0未知 1多层多户 2 多层一户 3 多层跃层 4 多层错门 5 电梯平层 6 电梯跃层

    /**
     * Setters only assign, and they return this for chaining.
     */
    public UpdateMHApi setId(String id) {
        this.id = id;
        return this;
    }

    public UpdateMHApi setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public UpdateMHApi setBuildingLayer(String buildingLayer) {
        this.buildingLayer = buildingLayer;
        return this;
    }

    public UpdateMHApi setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
        return this;
    }

    public UpdateMHApi setCommunityId(String communityId) {
        this.communityId = communityId;
        return this;
    }

    public UpdateMHApi setHasElevator(String hasElevator) {
        this.hasElevator = hasElevator;
        return this;
    }

    public UpdateMHApi setLayerDoor(String layerDoor) {
        this.layerDoor = layerDoor;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
