/*
 * Builds the request that saves a station under a workstation, with its name, door number,
 * address, contact person and phone, as a JSON body to the agent-point save path. Each setter
 * stores its value and returns this, so all fields can be filled in one chained expression.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AddStationApi implements IRequestApi, IRequestType {


    /**
     * Nothing here checks that the required fields are set; unset ones stay null when the request
     * is built.
     */
    private String boiId;//工作站编号[必填]
    private String boiName;//工作站名称[必填]
    private String pointName;//驿站名称[必填]
    private String addressNo;//门牌号[必填]
    private String address;//地址[必填]
    private String contractName;//联系人[必填]
    private String contractPhone;//联系电话[必填]

    public AddStationApi setAddressNo(String addressNo) {
        this.addressNo = addressNo;
        return this;
    }

    public AddStationApi setPointName(String pointName) {
        this.pointName = pointName;
        return this;
    }

    public AddStationApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public AddStationApi setBoiId(String boiId) {
        this.boiId = boiId;
        return this;
    }

    public AddStationApi setBoiName(String boiName) {
        this.boiName = boiName;
        return this;
    }

    public AddStationApi setContractName(String contractName) {
        this.contractName = contractName;
        return this;
    }

    public AddStationApi setContractPhone(String contractPhone) {
        this.contractPhone = contractPhone;
        return this;
    }


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "agentPoint/save";
    }



    public static final class Bean {


    }
}
