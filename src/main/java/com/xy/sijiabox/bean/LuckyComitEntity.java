/*
 * Holds a single int, pointnum, which reads 0 until set.
 */
package com.xy.sijiabox.bean;

public class LuckyComitEntity {

    private int pointnum;

    public int getPointnum() {
        return pointnum;
    }

    public void setPointnum(int pointnum) {
        this.pointnum = pointnum;
    }
}
