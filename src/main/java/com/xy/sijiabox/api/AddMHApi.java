/*
 * Builds the request that saves a community building, with its floor count, doors per floor,
 * elevator flag and optional remark, as a JSON body to the grid building save path.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AddMHApi implements IRequestApi, IRequestType {

    private String communityId;//小区id[必填]
    private String buildingNo;//楼栋编号[必填]
    private String buildingLayer;//楼层[必填]
    private String layerDoor;//每层门数[必填]
    private String comment;//备注[选填]
    /**
     * Sent as text; the setter does not restrict it, so a value other than the two documented ones
     * goes to the server unchanged.
     */
    private String hasElevator;//是否有电梯 0=否 1=是[必填]

    public AddMHApi setComment(String comment) {
        this.comment = comment;
        return this;
    }

    /**
     * Like every setter here, it stores the value unchecked and returns this for chaining.
     */
    public AddMHApi setBuildingLayer(String buildingLayer) {
        this.buildingLayer = buildingLayer;
        return this;
    }

    public AddMHApi setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
        return this;
    }

    public AddMHApi setCommunityId(String communityId) {
        this.communityId = communityId;
        return this;
    }

    public AddMHApi setHasElevator(String hasElevator) {
        this.hasElevator = hasElevator;
        return this;
    }

    public AddMHApi setLayerDoor(String layerDoor) {
        this.layerDoor = layerDoor;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "grid/communityBuilding/save";
    }

    public static final class Bean {


    }
}
