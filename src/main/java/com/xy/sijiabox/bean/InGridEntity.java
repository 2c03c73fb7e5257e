/*
 * Holds one area entry: text ids and names, a province, a polis string and two int order counts,
 * each with a plain getter and setter.
 */
package com.xy.sijiabox.bean;

public class InGridEntity {
    private String boiName;
    /**
     * Both order counts are plain ints stored as given; nothing sums them or checks that they are
     * non-negative.
     */
    private int recycleOrder;
    private String boiId;
    private String aoiId;
    private int expressOrder;
    /**
     * Kept as one opaque string; this class never parses or splits it.
     */
    private String polis;
    private String province;
    public String getAoiId() {
        return aoiId;
    }

    public void setAoiId(String aoiId) {
        this.aoiId = aoiId;
    }

    public String getBoiId() {
        return boiId;
    }

    public void setBoiId(String boiId) {
        this.boiId = boiId;
    }

    public String getBoiName() {
        return boiName;
    }

    public void setBoiName(String boiName) {
        this.boiName = boiName;
    }

    public int getExpressOrder() {
        return expressOrder;
    }

    public void setExpressOrder(int expressOrder) {
        this.expressOrder = expressOrder;
    }

    public String getPolis() {
        return polis;
    }

    public void setPolis(String polis) {
        this.polis = polis;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getRecycleOrder() {
        return recycleOrder;
    }

    public void setRecycleOrder(int recycleOrder) {
        this.recycleOrder = recycleOrder;
    }
}
