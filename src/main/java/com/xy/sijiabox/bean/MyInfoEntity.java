/*
 * Holds four int figures with plain getters and setters. Nothing derives tagPercent from tagCount
 * or checks userYear against maxYear, so any link between them depends on whoever sets them.
 */
package com.xy.sijiabox.bean;

public class MyInfoEntity {

    private int maxYear;
    private int tagPercent;
    private int userYear;
    private int tagCount;

    public int getMaxYear() {
        return maxYear;
    }

    public void setMaxYear(int maxYear) {
        this.maxYear = maxYear;
    }

    public int getTagPercent() {
        return tagPercent;
    }

    public void setTagPercent(int tagPercent) {
        this.tagPercent = tagPercent;
    }

    public int getUserYear() {
        return userYear;
    }

    public void setUserYear(int userYear) {
        this.userYear = userYear;
    }

    public int getTagCount() {
        return tagCount;
    }

    public void setTagCount(int tagCount) {
        this.tagCount = tagCount;
    }
}
