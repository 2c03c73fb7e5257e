/*
 * Describes a request to ft/GridInfo/update that sends ten string fields for one grid as a JSON
 * body. They are aoiId, boiId, address, threeCode, facility, and five count or cost fields. Each
 * is set through a setter that returns this.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UpdateGridInfoApi implements IRequestApi, IRequestType {
    public  static  final class Bean {

    }

    @Override
    public String getApi() {
        return "ft/GridInfo/update";
    }

    private String aoiId;
    private String address;
    private String boiId;
    /**
     * Counts and cost are strings, so a value such as 12 must be passed as "12"; it is sent
     * without any range or format check.
     */
    private String cabinetCount;
    private String deliveryCost;
    private String facility;
    private String orderCount;
    private String population;
    private String recycleCount;
    private String threeCode;

    /**
     * Setters assign and return this, their order does not matter, and any field not set stays
     * null.
     */
    public UpdateGridInfoApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public UpdateGridInfoApi setCabinetCount(String cabinetCount) {
        this.cabinetCount = cabinetCount;
        return this;
    }

    public UpdateGridInfoApi setDeliveryCost(String deliveryCost) {
        this.deliveryCost = deliveryCost;
        return this;
    }

    public UpdateGridInfoApi setFacility(String facility) {
        this.facility = facility;
        return this;
    }

    public UpdateGridInfoApi setOrderCount(String orderCount) {
        this.orderCount = orderCount;
        return this;
    }

    public UpdateGridInfoApi setPopulation(String population) {
        this.population = population;
        return this;
    }

    public UpdateGridInfoApi setRecycleCount(String recycleCount) {
        this.recycleCount = recycleCount;
        return this;
    }

    public UpdateGridInfoApi setThreeCode(String threeCode) {
        this.threeCode = threeCode;
        return this;
    }

    public UpdateGridInfoApi setBoiId(String boiId) {
        this.boiId = boiId;
        return this;
    }

    public UpdateGridInfoApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }



}
