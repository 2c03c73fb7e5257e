/*
 * Mutable data holder for a single scan record: sixteen private fields, each exposed through a
 * plain getter and setter pair with no validation, conversion or side effects, so whatever a
 * caller sets is exactly what a later get returns.
 */
package com.xy.sijiabox.net.param;

/**
 * Has only the implicit no-argument constructor, so a fresh instance has every String field null
 * and every int field 0 until its setter runs; callers that need other defaults must set them
 * explicitly.
 */
public class ScanInfo {
    /// <summary>
    /// 扫描批次唯一标识
    /// </summary>
    private String booksNo;
    /// <summary>
    /// 数据类型
    /// </summary>
    private int dataType;
    /// <summary>
    /// 快递公司编码
    /// </summary>
    private String expressCode;
    /// <summary>
    /// 快递公司名称
    /// </summary>
    private String expressName;
    /// <summary>
    /// 唯一标识
    /// </summary>
    private String id;
    /// <summary>
    /// 客户手机号
    /// </summary>
    private String mobile;
    /// <summary>
    /// 推送取件码标记
    /// </summary>
    private int noticeStatu;
    /// <summary>
    /// 运单号
    /// </summary>
    private String orderNo;
    /// <summary>
    /// 图片
    /// </summary>
    private String pics;
    /// <summary>
    /// 备注
    /// </summary>
    private String remarks;
    /// <summary>
    /// 扫描类型
    /// </summary>
    private int scanDataType;
    /// <summary>
    /// 扫码设备IP
    /// </summary>
    private String scanDivIp;
    /// <summary>
    /// 扫描人id
    /// </summary>
    private String scanPeopleId;
    /// <summary>
    /// 扫描人
    /// </summary>
    private String scanPeopleName;
    /// <summary>
    /// 扫描时间
    /// </summary>
    private String scanTime;
    /// <summary>
    /// 取件码
    /// </summary>
    private String takeNum;

    public String getBooksNo() {
        return booksNo;
    }

    public void setBooksNo(String booksNo) {
        this.booksNo = booksNo;
    }

    /**
     * dataType, noticeStatu and scanDataType are raw ints with no range or allowed-value check
     * here, so any int, negatives included, is stored and returned as given.
     */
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

    public int getNoticeStatu() {
        return noticeStatu;
    }

    public void setNoticeStatu(int noticeStatu) {
        this.noticeStatu = noticeStatu;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * pics is kept as one String; nothing here splits, joins or checks it, so how several images
     * would be packed into it is left to the code that sets it.
     */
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

    /**
     * scanTime is stored as text, not as a date type; no parsing or format check happens, so a
     * malformed time is accepted and returned unchanged.
     */
    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    /**
     * takeNum is a String, so leading zeros in a pickup code survive, which a numeric field would
     * drop.
     */
    public String getTakeNum() {
        return takeNum;
    }

    public void setTakeNum(String takeNum) {
        this.takeNum = takeNum;
    }
}
