/*
 * Holds the values for one request that carries a fee: business and account ids, a business type,
 * an amount, detail and order text, a user open id, a client IP and a client code. Every member is
 * a plain getter or setter touching one field. The only state fixed at construction is the client
 * code default.
 */
package com.xy.sijiabox.bean;

public class WXApPayReq {

    private String pams;
    private String detail;
    /**
     * The ids are boxed Long values, so unset ids are null rather than 0, and unboxing them into a
     * long would throw.
     */
    private Long bussId;
    private Long accId;
    /**
     * The amount is kept as text exactly as set; nothing here parses, rounds or validates it.
     */
    private String totalFee;
    private String bussType;



    private String openid;
    private String spbillCreateIp;
    private String orderInfo;
    /**
     * This default is filled in on every new instance, so each request carries it unless
     * setWxClientCode replaces it.
     */
    private String wxClientCode = "xywxapp";//微信客户端

    public String getBussType() {
        return bussType;
    }

    public void setBussType(String bussType) {
        this.bussType = bussType;
    }

    public String getWxClientCode() {
        return wxClientCode;
    }

    public void setWxClientCode(String wxClientCode) {
        this.wxClientCode = wxClientCode;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getSpbillCreateIp() {
        return spbillCreateIp;
    }

    public void setSpbillCreateIp(String spbillCreateIp) {
        this.spbillCreateIp = spbillCreateIp;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Long getBussId() {
        return bussId;
    }

    public void setBussId(Long bussId) {
        this.bussId = bussId;
    }

    public Long getAccId() {
        return accId;
    }

    public void setAccId(Long accId) {
        this.accId = accId;
    }

    public String getPams() {
        return pams;
    }

    public void setPams(String pams) {
        this.pams = pams;
    }
}
