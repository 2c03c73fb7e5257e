/*
 * Holds an express code and its name. Both fields are public, so callers can read or write them
 * without going through the accessors.
 */
package com.xy.sijiabox.bean.express;

public class allExpressBean {

    public String expressCode;
    public String expressName;

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public String getExpressName() {
        return expressName;
    }
}
