/*
 * Describes a request to agentPoint/update that sends a station record as a JSON body. The record
 * holds an id, boiId and boiName, a point name, an address and address number, and a contract name
 * and phone. These are eight string fields, each set through a setter that returns this.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UpdateStationApi implements IRequestApi, IRequestType {
    public  static  final class Bean {

    }

    @Override
    public String getApi() {
        return "agentPoint/update";
    }

    private String contractName;
    private String contractPhone;
    private String boiName;
    private String pointName; //站点名称
    private String address;
    private String boiId;
    private String addressNo;
    private String id;

    /**
     * Setters only assign, so any order works and fields not set stay null.
     */
    public UpdateStationApi setId(String id) {
        this.id = id;
        return this;
    }

    public UpdateStationApi setAddressNo(String addressNo) {
        this.addressNo = addressNo;
        return this;
    }

    public UpdateStationApi setPointName(String pointName) {
        this.pointName = pointName;
        return this;
    }

    public UpdateStationApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public UpdateStationApi setBoiId(String boiId) {
        this.boiId = boiId;
        return this;
    }

    public UpdateStationApi setBoiName(String boiName) {
        this.boiName = boiName;
        return this;
    }

    /**
     * contractName and contractPhone are independent; setting one neither clears nor requires the
     * other.
     */
    public UpdateStationApi setContractName(String contractName) {
        this.contractName = contractName;
        return this;
    }

    public UpdateStationApi setContractPhone(String contractPhone) {
        this.contractPhone = contractPhone;
        return this;
    }


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
