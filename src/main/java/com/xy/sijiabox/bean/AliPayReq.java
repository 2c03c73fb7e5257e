/*
 * Mutable request holder with two Long ids, four text fields and a BigDecimal fee, each stored
 * exactly as passed to its setter.
 */
package com.xy.sijiabox.bean;

import java.math.BigDecimal;

public class AliPayReq {
    /**
     * Boxed Long ids default to null rather than 0, so unboxing an unset id throws
     * NullPointerException.
     */
    private Long bussId;
    private Long accId;
    private String pams;
    private String subject;
    /**
     * BigDecimal keeps the fee exact in decimal, so 0.10 stays 0.10 rather than a binary
     * approximation; no scale or rounding is applied here.
     */
    private BigDecimal totalFee;
    private String userSystemId;
    private String bussType;

    public Long getBussId() {
        return bussId;
    }

    public void setBussId(Long bussId) {
        this.bussId = bussId;
    }

    public Long getAccId() {
        return accId;
    }

    public void setAccId(Long accId) {
        this.accId = accId;
    }

    public String getPams() {
        return pams;
    }

    public void setPams(String pams) {
        this.pams = pams;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public BigDecimal getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(BigDecimal totalFee) {
        this.totalFee = totalFee;
    }

    public String getUserSystemId() {
        return userSystemId;
    }

    public void setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
    }

    public String getBussType() {
        return bussType;
    }

    public void setBussType(String bussType) {
        this.bussType = bussType;
    }
}
