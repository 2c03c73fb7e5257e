package com.xy.sijiabox.bean;

/**
 * One prize the user has won: its id, kind (2 = to be claimed), image and count.
 */
public class UserBottomFragmentEntity {

    private int prizeId;
    private int prizeType;
    private String prizeUrl;
    private int count;

    public int getPrizeId() {
        return prizeId;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public String getPrizeUrl() {
        return prizeUrl;
    }

    public int getCount() {
        return count;
    }
}
