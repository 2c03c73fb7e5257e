/*
 * Holds six order counts under short names as boxed Integers, with plain getters and setters.
 * Nothing links one count to another.
 */
package com.xy.sijiabox.bean.takeorder;

public class TakeOrderCountBean {

    /**
     * All six counts start as null rather than 0, so callers that unbox them must check for null
     * first or get NullPointerException.
     */
    Integer dqr;
    Integer djd;
    Integer djs;
    Integer dqj;
    Integer psz;
    Integer ywc;

    public void setDqr(Integer dqr) {
        this.dqr = dqr;
    }

    public Integer getDqr() {
        return dqr;
    }

    public void setDjd(Integer djd) {
        this.djd = djd;
    }

    public void setDjs(Integer djs) {
        this.djs = djs;
    }

    public void setDqj(Integer dqj) {
        this.dqj = dqj;
    }

    public void setPsz(Integer psz) {
        this.psz = psz;
    }

    public void setYwc(Integer ywc) {
        this.ywc = ywc;
    }

    public Integer getDjd() {
        return djd;
    }

    public Integer getDjs() {
        return djs;
    }

    public Integer getDqj() {
        return dqj;
    }

    public Integer getPsz() {
        return psz;
    }

    public Integer getYwc() {
        return ywc;
    }
}
