package com.xy.sijiabox.bean.parce;

/**
 * The parts of a pickup SMS: order number, address, pickup code, pickup time and the station phone.
 */
public class MessageContentBean {

    private String orderNo;
    private String address;
    private String code;
    private String tt;
    private String contractPhone;

    public String getOrderNo() {
        return orderNo;
    }

    public String getAddress() {
        return address;
    }

    public String getCode() {
        return code;
    }

    public String getTt() {
        return tt;
    }

    public String getContractPhone() {
        return contractPhone;
    }
}
