/*
 * Holds the result of a scan check: an int, two express strings, a phone and a boolean flag. The
 * fields are public and also have accessors, so writing a field directly and calling its setter
 * change the same value.
 */
package com.xy.sijiabox.bean;

public class ScanCheckBean {


    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public String getExpressCode() {
        return expressCode;
    }

    /**
     * Reads 0 until set, like any int field.
     */
    public int rkdoule;
    public String expressName;
    public String expressCode;

    public void setRkdoule(int rkdoule) {
        this.rkdoule = rkdoule;
    }

    public int getRkdoule() {
        return rkdoule;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String phone;

    public boolean isWhiterUser() {
        return whiterUser;
    }

    public void setWhiterUser(boolean whiterUser) {
        this.whiterUser = whiterUser;
    }

    /**
     * Defaults to false when unset; its accessors are isWhiterUser and setWhiterUser.
     */
    public boolean whiterUser;
}
