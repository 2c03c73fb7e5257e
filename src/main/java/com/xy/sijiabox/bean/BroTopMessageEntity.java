/*
 * Holds four int counts with plain getters and setters; each reads 0 until set.
 */
package com.xy.sijiabox.bean;

public class BroTopMessageEntity {

    /**
     * Nothing is derived between the counts: allCover is stored as given, not computed from the
     * other three.
     */
    private int activeGrid;
    private int allCover;
    private int cabinet;
    private int station;

    public int getActiveGrid() {
        return activeGrid;
    }

    public void setActiveGrid(int activeGrid) {
        this.activeGrid = activeGrid;
    }

    public int getAllCover() {
        return allCover;
    }

    public void setAllCover(int allCover) {
        this.allCover = allCover;
    }

    public int getCabinet() {
        return cabinet;
    }

    public void setCabinet(int cabinet) {
        this.cabinet = cabinet;
    }

    public int getStation() {
        return station;
    }

    public void setStation(int station) {
        this.station = station;
    }
}
