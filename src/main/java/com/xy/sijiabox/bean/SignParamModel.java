/*
 * Mutable set of parameters for one record: text ids and numbers for the order, books and
 * dispatch, express code and name, mobile, notice status, pictures, remarks, scan details and take
 * number, plus two int type codes. Every value is stored exactly as passed to its setter, with no
 * validation, parsing or derived fields, so each field's format depends entirely on the caller.
 */
package com.xy.sijiabox.bean;

public class SignParamModel {

    private String booksNo;
    /**
     * dataType and scanDataType are separate ints; setting one leaves the other unchanged, and
     * both read 0 until set.
     */
    private int dataType;
    private String expressCode;
    private String expressName;
    private String id;
    private String mobile;
    /**
     * Held as text rather than an int or boolean, so any meaning of its values lies with the
     * caller.
     */
    private String noticeStatu;
    private String orderNo;
    /**
     * Held as a single string; this class does not split or check it.
     */
    private String pics;
    private String remarks;
    private int scanDataType;
    /**
     * Held as text with no format check.
     */
    private String scanDivIp;
    private String scanPeopleId;
    private String scanPeopleName;
    /**
     * Stored as the string given, with no parsing and no time-zone handling.
     */
    private String scanTime;
    private String takeNum;
    private String dispatchNo;
    /** The chosen consignee chip's key ("0" 本人 ... "5" 物业), when one is chosen. */
    private String consignee;

    public void setDispatchNo(String dispatchNo) {
        this.dispatchNo = dispatchNo;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getDispatchNo() {
        return dispatchNo;
    }


    public String getBooksNo() {
        return booksNo;
    }

    public void setBooksNo(String booksNo) {
        this.booksNo = booksNo;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNoticeStatu() {
        return noticeStatu;
    }

    public void setNoticeStatu(String noticeStatu) {
        this.noticeStatu = noticeStatu;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getScanDataType() {
        return scanDataType;
    }

    public void setScanDataType(int scanDataType) {
        this.scanDataType = scanDataType;
    }

    public String getScanDivIp() {
        return scanDivIp;
    }

    public void setScanDivIp(String scanDivIp) {
        this.scanDivIp = scanDivIp;
    }

    public String getScanPeopleId() {
        return scanPeopleId;
    }

    public void setScanPeopleId(String scanPeopleId) {
        this.scanPeopleId = scanPeopleId;
    }

    public String getScanPeopleName() {
        return scanPeopleName;
    }

    public void setScanPeopleName(String scanPeopleName) {
        this.scanPeopleName = scanPeopleName;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getTakeNum() {
        return takeNum;
    }

    public void setTakeNum(String takeNum) {
        this.takeNum = takeNum;
    }
}
