/*
 * Holds three independent int counters, each with a plain getter and setter.
 */
package com.xy.sijiabox.bean;

public class WalletSmsBean {
    /**
     * All three start at 0 and accept any int, including negatives.
     */
    private int cnu, dnue, mnu;

    public int getCnu() {
        return cnu;
    }

    public void setCnu(int cnu) {
        this.cnu = cnu;
    }

    public int getDnue() {
        return dnue;
    }

    public void setDnue(int dnue) {
        this.dnue = dnue;
    }

    public int getMnu() {
        return mnu;
    }

    public void setMnu(int mnu) {
        this.mnu = mnu;
    }
}
