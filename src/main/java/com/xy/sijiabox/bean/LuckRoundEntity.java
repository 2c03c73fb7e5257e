package com.xy.sijiabox.bean;

/**
 * One prize slot of the lucky wheel: its id, name, image and kind.
 */
public class LuckRoundEntity {

    private int id;
    private String prizeName;
    private String prizeUrl;
    private int prizeType;

    public int getId() {
        return id;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getPrizeUrl() {
        return prizeUrl;
    }

    public int getPrizeType() {
        return prizeType;
    }
}
