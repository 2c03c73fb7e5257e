package com.xy.sijiabox.ui.activity.scaning;

/**
 * One problem-parcel report, sent as the JSON body of api/order/scan: scanDataType 6 (问题件) with
 * the reason code (601-607) in dataType, the remark and the comma-joined photo addresses. The
 * caller fills the parcel fields, ProblemReportDialog the reason, remark and photos, and the caller
 * stamps scanTime, dispatchNo and stationId before sending.
 */
public class ProblemReportModel {
    /**
     * Courier logo shown in the dialog only; transient keeps it out of the request body.
     */
    private transient String image;
    private String orderNo;
    private String mobile;
    private String takeNum;
    private int scanDataType = 6;
    private int dataType;
    private Integer ds;
    private Integer df;
    private String remarks;
    private String pics;
    private String scanTime;
    private String dispatchNo;
    private String stationId;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPhone() {
        return mobile;
    }

    public void setPhone(String phone) {
        this.mobile = phone;
    }

    public String getTakeCode() {
        return takeNum;
    }

    public void setTakeCode(String takeCode) {
        this.takeNum = takeCode;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public Integer getDs() {
        return ds;
    }

    public void setDs(Integer ds) {
        this.ds = ds;
    }

    public Integer getDf() {
        return df;
    }

    public void setDf(Integer df) {
        this.df = df;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public void setDispatchNo(String dispatchNo) {
        this.dispatchNo = dispatchNo;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }
}
