/*
 * Holds seven int counts, six named by short codes plus a total, each with a plain getter and
 * setter.
 */
package com.xy.sijiabox.bean;

public class OrderCountBeanEntity {
    private int djd;
    private int djs;
    private int dqj;
    private int dqr;
    private int psz;
    /**
     * Stored as given, not computed: nothing checks that it equals the sum of the other six, and
     * if it is never set it reads 0 even when they are non-zero.
     */
    private int total;
    private int ywc;

    public int getDjd() {
        return djd;
    }

    public void setDjd(int djd) {
        this.djd = djd;
    }

    public int getDjs() {
        return djs;
    }

    public void setDjs(int djs) {
        this.djs = djs;
    }

    public int getDqj() {
        return dqj;
    }

    public void setDqj(int dqj) {
        this.dqj = dqj;
    }

    public int getDqr() {
        return dqr;
    }

    public void setDqr(int dqr) {
        this.dqr = dqr;
    }

    public int getPsz() {
        return psz;
    }

    public void setPsz(int psz) {
        this.psz = psz;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getYwc() {
        return ywc;
    }

    public void setYwc(int ywc) {
        this.ywc = ywc;
    }
}
