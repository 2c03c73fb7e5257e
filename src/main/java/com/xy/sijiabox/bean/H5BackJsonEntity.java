/*
 * Mutable holder with int ids, an int total fee and five text values, each with a plain getter and
 * setter and no checks.
 */
package com.xy.sijiabox.bean;

public class H5BackJsonEntity {
    private int bussId;
    private String wxClientCode;
    private String openid;
    private String tradeType;
    private String orderInfo;
    private String bussType;
    /**
     * An int, so fractional amounts cannot be held; this class sets no unit for it.
     */
    private int totalFee;

    public int getSubjectsId() {
        return subjectsId;
    }

    public void setSubjectsId(int subjectsId) {
        this.subjectsId = subjectsId;
    }

    /**
     * Declared after its accessors; like the other int fields it reads 0 until set, so 0 cannot be
     * told apart from unset.
     */
    private int subjectsId;

    public int getBussId() {
        return bussId;
    }

    public void setBussId(int bussId) {
        this.bussId = bussId;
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

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public String getBussType() {
        return bussType;
    }

    public void setBussType(String bussType) {
        this.bussType = bussType;
    }
}
