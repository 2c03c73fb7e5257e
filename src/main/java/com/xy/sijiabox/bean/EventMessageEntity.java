/*
 * Message object whose fields are set only through its four constructors and read through getters,
 * with no setters. Any field a chosen constructor skips, such as the score or the coordinates,
 * stays null for the life of the object.
 */
package com.xy.sijiabox.bean;

public class EventMessageEntity {
    private String mMsg;
    private String mScore;
    private String mLat;
    private String mLng;
    private String mAoiId;
    private String mAddress;

    /**
     * Fullest form; it sets everything except mScore, which stays null.
     */
    public EventMessageEntity(String msg, String lat, String lng, String aoiId, String address) {
        this.mMsg = msg;
        this.mLat = lat;
        this.mLng = lng;
        this.mAoiId = aoiId;
        this.mAddress = address;
    }

    public String getmAoiId() {
        return mAoiId;
    }

    public String getmAddress() {
        return mAddress;
    }

    public String getmLat() {
        return mLat;
    }

    public String getmLng() {
        return mLng;
    }

    public EventMessageEntity(String msg, String score) {
        this.mMsg = msg;
        this.mScore = score;
    }

    /**
     * Coordinates are kept as the strings passed in, with no parsing or range check.
     */
    public EventMessageEntity(String msg, String lat, String lng) {
        this.mMsg = msg;
        this.mLat = lat;
        this.mLng = lng;
    }

    public EventMessageEntity(String msg) {
        this.mMsg = msg;
    }

    public String getScore() {
        return mScore;
    }

    public String getMsg() {
        return mMsg;
    }
}
