/*
 * Describes an app prepay request posted as JSON to account/weixin/prepay/app. Six String fields
 * become the body keys, each set by a chained setter. The caller supplies the business id and
 * type, the order info, the subject id, the total fee and the client code before sending.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class WXPAyApi implements IRequestApi, IRequestType {


    private String bussId;
    private String bussType;
    private String orderInfo;
    private String subjectsId;
    /**
     * The fee is a String, so it is forwarded in whatever units and format the caller passes, and
     * nothing here converts it.
     */
    private String totalFee;
    private String wxClientCode;


    public WXPAyApi setBussId(String bussId) {
        this.bussId = bussId;
        return this;
    }


    public WXPAyApi setBussType(String bussType) {
        this.bussType = bussType;
        return this;
    }
    public WXPAyApi setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
        return this;
    }
    public WXPAyApi setSubjectsId(String subjectsId) {
        this.subjectsId = subjectsId;
        return this;
    }
    public WXPAyApi setTotalFee(String totalFee) {
        this.totalFee = totalFee;
        return this;
    }

    public WXPAyApi setWxClientCode(String wxClientCode) {
        this.wxClientCode = wxClientCode;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {

        return "account/weixin/prepay/app";
    }



    public static final class Bean {

    }
}
