package com.xy.sijiabox.bean;

/**
 * One customer message shown in the scrolling top line (GET customer/message/getList).
 */
public class HomeTopList {

    private String title;

    public String getTitle() {
        return title;
    }
}
