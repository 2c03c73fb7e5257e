/*
 * Carries five String values with plain getters and setters; ApiService.getHomeStatusCount types
 * its reply data as this class.
 */
package com.xy.sijiabox.net.entity;

public class HomeStatistics {

    /**
     * Being Strings, every field reads as null until it is set, so a caller needs a null check
     * before using one.
     */
    private String qs;
    private String rk;
    private String wqs;
    private String wtj;
    private String zlj;

    public String getQs() {
        return qs;
    }

    public void setQs(String qs) {
        this.qs = qs;
    }

    public String getRk() {
        return rk;
    }

    public void setRk(String rk) {
        this.rk = rk;
    }

    public String getWqs() {
        return wqs;
    }

    public void setWqs(String wqs) {
        this.wqs = wqs;
    }

    public String getWtj() {
        return wtj;
    }

    public void setWtj(String wtj) {
        this.wtj = wtj;
    }

    public String getZlj() {
        return zlj;
    }

    public void setZlj(String zlj) {
        this.zlj = zlj;
    }
}
