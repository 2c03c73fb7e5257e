/*
 * Carries one record of a message sent for an order: creation time, express name, mobile, order
 * number, scan type, nested SMS content, several integer counters and a status. Every member is a
 * plain accessor except getStatusSrc, which turns the numeric status into a display label.
 */
package com.xy.sijiabox.bean.parce;

public class MessageBean {

    private String createTime;
    private String expressName;
    private String mobile;
    private String orderNo;
    private int scanType;
    private MessageContentBean smsMessage;
    private int snu;
    private int status;
    private int znu;
    private String returnmsg;

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    public String getReturnmsg() {
        return returnmsg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getScanType() {
        return scanType;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public MessageContentBean getSmsMessage() {
        return smsMessage;
    }

    public void setSmsMessage(MessageContentBean smsMessage) {
        this.smsMessage = smsMessage;
    }

    public int getSnu() {
        return snu;
    }

    public void setSnu(int snu) {
        this.snu = snu;
    }

    /**
     * Maps status 0, 1 and 2 to fixed Chinese labels. An object whose status was never set holds
     * the int default 0, so it gets the first label. Any other value returns an empty string
     * rather than null, so callers can display the result directly.
     */
    public String getStatusSrc() {
        switch (status) {
            case 0:
                return "未通知";
            case 1:
                return "发送成功";
            case 2:
                return "发送失败";
        }

        return "";
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getZnu() {
        return znu;
    }

    public void setZnu(int znu) {
        this.znu = znu;
    }

    /**
     * Returns the raw numeric status, for callers that need the value rather than the label from
     * getStatusSrc.
     */
    public int getStatus() {
        return status;
    }
}
