/*
 * Describes a request that posts a scan record to dispatcher/scan/save as a JSON body. It carries
 * a dispatch number, a waybill number, an order id, an express name, a phone, a status and
 * remarks. All of them are strings filled through setters that return this.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ScanGetOrderNumberApi implements IRequestApi, IRequestType {
    public static  final class Bean{

    }
    @Override
    public String getApi() {
        return "dispatcher/scan/save";
    }
    private String dispatchNo; //调度单号
    /**
     * No status value is checked or mapped here; whatever string the caller passes is sent as is.
     */
    private String status;
    private String expressName;
    private String orderId;
    private String phone;
    private String remarks;
    private String waybillNo;
    /**
     * The setters can be called in any order, since each only stores its own field.
     */
    public ScanGetOrderNumberApi setDispatchNo(String dispatchNo) {
        this.dispatchNo = dispatchNo;
        return this;
    }

    public ScanGetOrderNumberApi setStatus(String status) {
        this.status = status;
        return this;
    }

    public ScanGetOrderNumberApi setExpressName(String expressName) {
        this.expressName = expressName;
        return this;
    }

    public ScanGetOrderNumberApi setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public ScanGetOrderNumberApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public ScanGetOrderNumberApi setRemarks(String remarks) {
        this.remarks = remarks;
        return this;
    }

    public ScanGetOrderNumberApi setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
        return this;
    }


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
