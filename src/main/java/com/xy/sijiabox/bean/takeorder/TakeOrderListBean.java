/*
 * Holds the fields of one take-order list entry: identifiers, times, addresses, contacts, a status
 * and several prices, each with a plain getter and setter. Every String starts as "" and every
 * number as 0, so a new instance never returns null unless a setter has passed null. There is no
 * validation and no cross-field logic, so a value such as orderTotal is stored as given, not
 * computed from the other prices.
 */
package com.xy.sijiabox.bean.takeorder;

public class TakeOrderListBean {

    String id = "";
    String createTime = "";
    /**
     * Unlike the prices, status is a boxed Integer. It starts at 0, but setStatus(null) makes
     * getStatus return null, and unboxing that null throws NullPointerException.
     */
    Integer status = 0;
    /**
     * The prices are primitive longs, so they can never be null and an absent value reads as 0.
     * This class applies no unit or scale to them.
     */
    long addPrice = 0;
    long amountPrice = 0;
    String dispatchAddress = "";
    String dispatchNo = "";
    long orderPrice = 0;
    long orderTotal = 0;
    String siteName = "";
    String takeAddress = "";
    String expressName = "";
    /**
     * The time fields are plain Strings. This class neither parses nor compares them, so any
     * format passes through unchanged.
     */
    String takeTime = "";
    String takeUserId = "";
    String takeUserName = "";
    String takeUserPhone = "";
    long unitPrice = 0;
    String userSystemId = "";
    String pickupTime = "";
    String latestTakeTime = "";
    String effectivity = "";
    String remark = "";
    String dispatchPhone = "";
    String phone = "";
    /**
     * Like the other long prices, settPrice stands alone; nothing here derives it from unitPrice,
     * addPrice or orderPrice.
     */
    long settPrice = 0;

    public long getSettPrice() {
        return settPrice;
    }

    public void setSettPrice(long settPrice) {
        this.settPrice = settPrice;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setDispatchPhone(String dispatchPhone) {
        this.dispatchPhone = dispatchPhone;
    }

    public String getDispatchPhone() {
        return dispatchPhone;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Accepts null, which replaces the 0 default.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * The setters overwrite without checks. Passing null to a String setter replaces the ""
     * default, and the matching getter then returns null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * There is no range check, so negative or very large long prices are stored as they are.
     */
    public void setAddPrice(long addPrice) {
        this.addPrice = addPrice;
    }

    public void setAmountPrice(long amountPrice) {
        this.amountPrice = amountPrice;
    }

    public void setDispatchAddress(String dispatchAddress) {
        this.dispatchAddress = dispatchAddress;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setDispatchNo(String dispatchNo) {
        this.dispatchNo = dispatchNo;
    }

    public void setOrderPrice(long orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderTotal(long orderTotal) {
        this.orderTotal = orderTotal;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setEffectivity(String effectivity) {
        this.effectivity = effectivity;
    }

    public void setTakeAddress(String takeAddress) {
        this.takeAddress = takeAddress;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    public void setLatestTakeTime(String latestTakeTime) {
        this.latestTakeTime = latestTakeTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public void setTakeUserId(String takeUserId) {
        this.takeUserId = takeUserId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTakeUserName(String takeUserName) {
        this.takeUserName = takeUserName;
    }

    public void setTakeUserPhone(String takeUserPhone) {
        this.takeUserPhone = takeUserPhone;
    }

    public void setUnitPrice(long unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
    }

    /**
     * Returns "" if setId was never called.
     */
    public String getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getAddPrice() {
        return addPrice;
    }

    public long getAmountPrice() {
        return amountPrice;
    }

    public long getOrderPrice() {
        return orderPrice;
    }

    public long getOrderTotal() {
        return orderTotal;
    }

    public long getUnitPrice() {
        return unitPrice;
    }

    public String getDispatchAddress() {
        return dispatchAddress;
    }

    public String getDispatchNo() {
        return dispatchNo;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getLatestTakeTime() {
        return latestTakeTime;
    }

    public String getTakeAddress() {
        return takeAddress;
    }

    public String getEffectivity() {
        return effectivity;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public String getTakeUserId() {
        return takeUserId;
    }

    public String getTakeUserName() {
        return takeUserName;
    }

    public String getTakeUserPhone() {
        return takeUserPhone;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserSystemId() {
        return userSystemId;
    }
}
