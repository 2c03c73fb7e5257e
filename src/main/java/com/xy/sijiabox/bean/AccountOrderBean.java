/*
 * Holds the account order list answer, mapped field by field into OrderInfo; only getters exist,
 * so values cannot change once parsed.
 */
package com.xy.sijiabox.bean;

import java.math.BigDecimal;

/**
 * Account orders (GET account/orderlog/getAccountOrderList); the answer is a list of OrderInfo.
 */
public class AccountOrderBean {

    /**
     * One order; payStatus 0 = unpaid.
     */
    public static class OrderInfo {
        private Long bussId;
        private String subjectsName;
        private String payNo;
        /**
         * An exact decimal, so sums and displayed amounts pick up no binary rounding.
         */
        private BigDecimal amount;
        private String createTime;
        /**
         * A plain int, so an order whose answer leaves this out reads 0, the unpaid value.
         */
        private int payStatus;

        public Long getBussId() {
            return bussId;
        }

        public String getSubjectsName() {
            return subjectsName;
        }

        public String getPayNo() {
            return payNo;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getPayStatus() {
            return payStatus;
        }
    }
}
