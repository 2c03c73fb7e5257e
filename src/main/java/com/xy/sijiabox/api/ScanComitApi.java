/*
 * Describes a request to dispatcher/scan/updateByWaybillNo that sends a waybill number, a status
 * and remarks as a JSON body, built through chained setters.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ScanComitApi implements IRequestApi, IRequestType {

    public static  final class Bean{

    }
    @Override
    public String getApi() {
        return "dispatcher/scan/updateByWaybillNo";
    }

    private  String remarks;
    private  String status;
    /**
     * The path names this as the key by which the update is made; status and remarks are free
     * strings.
     */
    private  String waybillNo;
    public ScanComitApi setRemarks(String remarks) {
        this.remarks = remarks;
        return this;
    }

    public ScanComitApi setStatus(String status) {
        this.status = status;
        return this;
    }

    public ScanComitApi setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
