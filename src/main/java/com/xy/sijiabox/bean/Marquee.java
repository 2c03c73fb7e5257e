package com.xy.sijiabox.bean;

/**
 * One line of the scrolling top text.
 */
public class Marquee {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
