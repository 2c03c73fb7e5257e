/*
 * Describes a JSON-body request to dispatcher/scan/update carrying a record id, a waybill number,
 * a status and remarks; every setter returns the same instance, so the values can be set in any
 * order within one chain.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class OrderDetailUpdateApi implements IRequestApi, IRequestType {

    /**
     * All four stay null until set; nothing here requires any of them before getApi is called.
     */
    private String id;
    private String waybillNo;
    private String status;
    private String remarks;

    public OrderDetailUpdateApi setRemarks(String remarks) {
        this.remarks = remarks;
        return this;
    }

    public OrderDetailUpdateApi setStatus(String status) {
        this.status = status;
        return this;
    }

    public OrderDetailUpdateApi setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
        return this;
    }

    public OrderDetailUpdateApi setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "dispatcher/scan/update";
    }

    public static final class Bean {

    }
}
