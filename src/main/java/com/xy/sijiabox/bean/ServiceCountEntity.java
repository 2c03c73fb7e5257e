/*
 * Holds four int counts with plain getters and setters; each reads 0 until set, and none is
 * derived from another.
 */
package com.xy.sijiabox.bean;

public class ServiceCountEntity {
    /**
     * Counts are stored as given, with no check for negative values and no total kept alongside
     * them.
     */
    private int emergencyCount;
    private int partCount;
    private int plumberCount;
    private int professionCount;

    public int getEmergencyCount() {
        return emergencyCount;
    }

    public void setEmergencyCount(int emergencyCount) {
        this.emergencyCount = emergencyCount;
    }

    public int getPartCount() {
        return partCount;
    }

    public void setPartCount(int partCount) {
        this.partCount = partCount;
    }

    public int getPlumberCount() {
        return plumberCount;
    }

    public void setPlumberCount(int plumberCount) {
        this.plumberCount = plumberCount;
    }

    public int getProfessionCount() {
        return professionCount;
    }

    public void setProfessionCount(int professionCount) {
        this.professionCount = professionCount;
    }
}
