/*
 * Maps the application list answer and keeps only the page's records, each read into an ApplyInfo.
 */
package com.xy.sijiabox.bean;

import java.util.List;

/**
 * A page of the user's partner applications (GET customer/partnerApply/getPartnerApplyList).
 */
public class ApplyListBean {

    /**
     * Stays null when the answer has no records key, so check it before iterating.
     */
    private List<ApplyInfo> records;

    public List<ApplyInfo> getRecords() {
        return records;
    }

    /**
     * One application; payStatus 0 = unpaid; status 0 = pending, 1 = passed, -1 = refused.
     */
    public static class ApplyInfo {
        private int id;
        private String boiName;
        private String createTime;
        /**
         * The amount arrives as text; parse it before any arithmetic.
         */
        private String orderMoney;
        private int payStatus;
        /**
         * The review state, kept apart from payStatus and read separately from it.
         */
        private int status;

        public int getId() {
            return id;
        }

        public String getBoiName() {
            return boiName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public int getStatus() {
            return status;
        }
    }
}
