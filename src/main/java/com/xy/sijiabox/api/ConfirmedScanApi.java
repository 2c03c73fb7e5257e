package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Confirms a dispatch order's scans: takeConfirmed "1" confirms the pickup side, sendConfirmed "1" the delivery
 * side. A flag left unset is not sent.
 */
public class ConfirmedScanApi implements IRequestApi, IRequestType {

    private String id;
    private String takeConfirmed;
    private String sendConfirmed;

    public ConfirmedScanApi setId(String id) {
        this.id = id;
        return this;
    }

    public ConfirmedScanApi setTakeConfirmed(String takeConfirmed) {
        this.takeConfirmed = takeConfirmed;
        return this;
    }

    public ConfirmedScanApi setSendConfirmed(String sendConfirmed) {
        this.sendConfirmed = sendConfirmed;
        return this;
    }

    @Override
    public String getApi() {
        return "dispatcher/order/confirmed";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public final static class Bean {

    }
}
