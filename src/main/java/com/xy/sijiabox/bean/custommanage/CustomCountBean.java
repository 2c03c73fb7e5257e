/*
 * Holds two Integer counts that are null until set, so unboxing an unset value into an int throws
 * a NullPointerException.
 */
package com.xy.sijiabox.bean.custommanage;

public class CustomCountBean {
    Integer starCount,totalCount;

    public void setStarCount(Integer starCount) {
        this.starCount = starCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getStarCount() {
        return starCount;
    }

    public Integer getTotalCount() {
        return totalCount;
    }
}
