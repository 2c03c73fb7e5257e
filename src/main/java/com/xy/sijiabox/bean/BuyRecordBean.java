package com.xy.sijiabox.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * A page of SMS package purchases (GET account/orderlog/sms).
 */
public class BuyRecordBean {

    private List<ButRecords> records;

    public List<ButRecords> getRecords() {
        return records;
    }

    /**
     * One purchase; amount in hundredths of a yuan.
     */
    public static class ButRecords {
        private String bussName;
        private String createTime;
        private BigDecimal amount;

        public String getBussName() {
            return bussName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public BigDecimal getAmount() {
            return amount;
        }
    }
}
