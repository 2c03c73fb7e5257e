/*
 * Read-only holder filled from the application detail answer; every value enters through parsing
 * and leaves only through its getter.
 */
package com.xy.sijiabox.bean;

/**
 * One partner application as GET customer/partnerApply/getPartnerApplyInfo/{applyId} returns it. hasShop is 1
 * when the applicant has a shop.
 */
public class ApplyInfoBean {

    private int status;
    /**
     * Money arrives as text and stays that way; parse it before any arithmetic.
     */
    private String orderMoney;
    private String boiName;
    private String referrerCode;
    private String reportName;
    /**
     * Any value other than 1, including a missing one that leaves 0, means no shop.
     */
    private int hasShop;
    private String applyMobile;

    public int getStatus() {
        return status;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getBoiName() {
        return boiName;
    }

    public String getReferrerCode() {
        return referrerCode;
    }

    public String getReportName() {
        return reportName;
    }

    public int getHasShop() {
        return hasShop;
    }

    public String getApplyMobile() {
        return applyMobile;
    }
}
