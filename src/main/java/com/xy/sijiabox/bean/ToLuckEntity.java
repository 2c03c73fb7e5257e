package com.xy.sijiabox.bean;

/**
 * The outcome of one lucky-wheel draw: the id of the prize won.
 */
public class ToLuckEntity {

    private int prizeId;

    public int getPrizeId() {
        return prizeId;
    }
}
