/*
 * Read-only holder of one grid's statistics. Identity and place are strings, latitude and
 * longitude included, so they need parsing before any map use. Counts are ints, and deliveryCost
 * and facility are kept as text.
 */
package com.xy.sijiabox.net.entity;

/**
 * What is known about one grid (GET ft/GridInfo/getStatisticsData, signed): name, place, daily volumes and
 * counts, facilities and the estimated worth (0 = not yet valued).
 */
public class GridMessageInfoEntity {

    private String boiId;
    private String boiName;
    /**
     * Coordinates stay as strings; a null or non-numeric value fails Double parsing.
     */
    private String latitude;
    private String longitude;
    private String address;
    private String deliveryCost;
    private String facility;
    /**
     * The int counts default to 0, so a missing count and a real zero look the same.
     */
    private int population;
    private int orderCount;
    private int recycleCount;
    private int cabinetCount;
    private String threeCode;
    private int postNum;
    private int merchantNum;
    private int worth;

    public String getBoiId() {
        return boiId;
    }

    public String getBoiName() {
        return boiName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getDeliveryCost() {
        return deliveryCost;
    }

    public String getFacility() {
        return facility;
    }

    public int getPopulation() {
        return population;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getRecycleCount() {
        return recycleCount;
    }

    public int getCabinetCount() {
        return cabinetCount;
    }

    public String getThreeCode() {
        return threeCode;
    }

    public int getPostNum() {
        return postNum;
    }

    public int getMerchantNum() {
        return merchantNum;
    }

    public int getWorth() {
        return worth;
    }
}
