/*
 * Collects one grid's statistics form as string fields through chained setters and names the
 * endpoint that saves them. EasyHttp builds the request parameters from this object's fields, so
 * each field name is the key the server receives. Adding a value therefore needs a new field, a
 * setter here and a call from the form. Any field whose setter is never called stays null.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Saves the statistics of one grid (the grid info dialog); GetStatisticsDataApi reads them back. Every value is the
 * text typed in the form, sent as a string; hasElevator and hasGoodslift are "0" or "1". The cabinet count goes
 * under the same key GetStatisticsDataApi answers with, cabinetCount.
 */
public class ComplereGridInfoApi implements IRequestApi, IRequestType {
    /**
     * The grid these statistics are saved for.
     */
    private String aoiId;
    private String boxCount;
    private String cabinetCount;
    private String carPark;
    private String charging;
    private String courierCount;
    private String deliveryCost;
    private String emergencyCount;
    private String focusCount;
    /**
     * Yes/no values travel as strings, so the form has to turn its choice into text before calling
     * the setter.
     */
    private String hasElevator;
    private String hasGoodslift;
    private String orderCount;
    private String partOurierCount;
    private String plumberCount;
    private String population;
    private String recycleCount;
    private String recyclePoint;
    private String stationCount;
    private String storageCount;
    private String storeCount;
    private String userSystemId;
    private String address; //智能柜存放地址

    /**
     * Each setter stores the text as typed, with no parsing or range check, and returns this so
     * all values can be set in one chained expression.
     */
    public ComplereGridInfoApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }

    public ComplereGridInfoApi setBoxCount(String boxCount) {
        this.boxCount = boxCount;
        return this;
    }

    /**
     * The setter name differs from the field, but the value lands in cabinetCount, the key the
     * server later answers with.
     */
    public ComplereGridInfoApi setCabinetCout(String cabinetCount) {
        this.cabinetCount = cabinetCount;
        return this;
    }

    public ComplereGridInfoApi setCarPark(String carPark) {
        this.carPark = carPark;
        return this;
    }

    public ComplereGridInfoApi setCharging(String charging) {
        this.charging = charging;
        return this;
    }

    public ComplereGridInfoApi setCourierCount(String courierCount) {
        this.courierCount = courierCount;
        return this;
    }

    public ComplereGridInfoApi setDeliveryCost(String deliveryCost) {
        this.deliveryCost = deliveryCost;
        return this;
    }

    public ComplereGridInfoApi setEmergencyCount(String emergencyCount) {
        this.emergencyCount = emergencyCount;
        return this;
    }

    public ComplereGridInfoApi setFocusCount(String focusCount) {
        this.focusCount = focusCount;
        return this;
    }

    public ComplereGridInfoApi setHasElevator(String hasElevator) {
        this.hasElevator = hasElevator;
        return this;
    }

    public ComplereGridInfoApi setHasGoodslift(String hasGoodslift) {
        this.hasGoodslift = hasGoodslift;
        return this;
    }

    public ComplereGridInfoApi setOrderCount(String orderCount) {
        this.orderCount = orderCount;
        return this;
    }

    /**
     * Stores into partOurierCount under that spelling; the key follows the field name, so renaming
     * the field changes what the server receives.
     */
    public ComplereGridInfoApi setPartOurierCount(String partOurierCount) {
        this.partOurierCount = partOurierCount;
        return this;
    }

    public ComplereGridInfoApi setPlumberCount(String plumberCount) {
        this.plumberCount = plumberCount;
        return this;
    }

    public ComplereGridInfoApi setPopulation(String population) {
        this.population = population;
        return this;
    }

    public ComplereGridInfoApi setRecycleCount(String recycleCount) {
        this.recycleCount = recycleCount;
        return this;
    }

    public ComplereGridInfoApi setRecyclePoint(String recyclePoint) {
        this.recyclePoint = recyclePoint;
        return this;
    }

    public ComplereGridInfoApi setStationCount(String stationCount) {
        this.stationCount = stationCount;
        return this;
    }

    public ComplereGridInfoApi setStorageCount(String storageCount) {
        this.storageCount = storageCount;
        return this;
    }

    public ComplereGridInfoApi setStoreCount(String storeCount) {
        this.storeCount = storeCount;
        return this;
    }

    public ComplereGridInfoApi setAddress(String address) {
        this.address = address;
        return this;
    }

    /**
     * Sent alongside aoiId in the same body, like every other field.
     */
    public ComplereGridInfoApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    @Override
    public String getApi() {
        // Path relative to the base URL that EasyHttp is configured with.
        return "ft/GridInfo/saveStatisticsData";
    }

    @Override
    public BodyType getType() {
        // The fields go in a JSON body rather than as form or query parameters.
        return BodyType.JSON;
    }

    public final static class Bean {

    }
}
