/*
 * Pairs an order number with a message string through plain setters and getters, with no other
 * logic.
 */
package com.xy.sijiabox.bean.parce;

public class RepeatRKBean {

    private String orderNo;
    private String message;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getMessage() {
        return message;
    }
}
