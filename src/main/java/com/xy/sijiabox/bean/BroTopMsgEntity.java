package com.xy.sijiabox.bean;

/**
 * One message line of the grid overview.
 */
public class BroTopMsgEntity {

    private String title;

    public String getTitle() {
        return title;
    }
}
