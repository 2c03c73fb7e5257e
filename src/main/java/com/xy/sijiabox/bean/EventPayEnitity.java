/*
 * Mutable holder of seven String fields, filled one by one after the empty constructor. Every
 * value, including totalFee, is text, so any numeric use needs parsing by the caller.
 */
package com.xy.sijiabox.bean;

public class EventPayEnitity {

    private String bussId;
    private String bussType;
    private String orderInfo;
    private String subjectsId;
    /**
     * Kept as a String, unlike the int and BigDecimal fee fields elsewhere in this package; no
     * format is enforced on it.
     */
    private String totalFee;
    private String tyep;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Declared after its accessors; where a field is declared has no effect on behaviour.
     */
    private String phone;

    public String getTyep() {
        return tyep;
    }

    public void setTyep(String tyep) {
        this.tyep = tyep;
    }

    public String getBussId() {
        return bussId;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getBussType() {
        return bussType;
    }

    public void setSubjectsId(String subjectsId) {
        this.subjectsId = subjectsId;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getSubjectsId() {
        return subjectsId;
    }

    public void setBussType(String bussType) {
        this.bussType = bussType;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setBussId(String bussId) {
        this.bussId = bussId;
    }
    /**
     * Explicit empty constructor; all fields start as null.
     */
    public EventPayEnitity(){

    }
}
