package com.xy.sijiabox.bean;

/**
 * The prepay order the server made for a WeChat payment (POST account/weixin/prepay/app), handed to the WeChat
 * SDK.
 */
public class WXPayInfoBean {

    private String appid;
    private String partnerid;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String paySign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }
}
