/*
 * Holds one tag: an int status that reads 0 when unset, and its text value.
 */
package com.xy.sijiabox.bean;

public class GridMsgTypeListEntity {

    private int status;
    private String tagValue;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }
}
