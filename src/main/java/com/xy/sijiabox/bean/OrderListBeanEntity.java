/*
 * Wraps one page of dispatch orders: a total count and a list of nested order rows. Both are
 * filled independently of each other, so nothing in the class ties total to the size of records.
 * Each row mixes int fields (counts, status, viewed flag) with text fields (ids, prices, times,
 * addresses). The class parses none of these.
 */
package com.xy.sijiabox.bean;

import java.util.List;

/**
 * A page of dispatch orders (GET dispatcher/order/searchPage).
 */
public class OrderListBeanEntity {

    /**
     * An int, so a missing total reads 0.
     */
    private int total;
    private List<RecordsDTO> records;

    public int getTotal() {
        return total;
    }

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * One dispatch order; prices are decimal texts, isBrowse 1 = already viewed, waitConfirmedOrder "1" =
     * taken, awaiting confirmation.
     */
    public static class RecordsDTO {
        private String id;
        private String dispatchNo;
        private String expressName;
        private String phone;
        private String createUser;
        /**
         * The four prices are decimal texts such as "12.50". Parse them, for example with new
         * BigDecimal, before adding or comparing, because string order puts "9.00" after "12.50".
         */
        private String unitPrice;
        private String orderPrice;
        private String addPrice;
        private String bondPrice;
        /**
         * Counts are ints and read 0 when absent.
         */
        private int confirmTotal;
        private int problemCount;
        /**
         * latestTakeTime is plain text, so ordering orders by it needs parsing first.
         */
        private String latestTakeTime;
        private String dispatchAddress;
        private String takeAddress;
        private int status;
        /**
         * isBrowse is an int, so 1 means viewed, and a missing value reads 0, which counts as not
         * viewed.
         */
        private int isBrowse;
        /**
         * Unlike status, waitConfirmedOrder is text, so test it with
         * "1".equals(waitConfirmedOrder) rather than ==. This also covers null.
         */
        private String waitConfirmedOrder;

        public String getId() {
            return id;
        }

        public String getDispatchNo() {
            return dispatchNo;
        }

        public String getExpressName() {
            return expressName;
        }

        public String getPhone() {
            return phone;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public String getAddPrice() {
            return addPrice;
        }

        public String getBondPrice() {
            return bondPrice;
        }

        public int getConfirmTotal() {
            return confirmTotal;
        }

        public int getProblemCount() {
            return problemCount;
        }

        public String getLatestTakeTime() {
            return latestTakeTime;
        }

        public String getDispatchAddress() {
            return dispatchAddress;
        }

        public String getTakeAddress() {
            return takeAddress;
        }

        public int getStatus() {
            return status;
        }

        public int getIsBrowse() {
            return isBrowse;
        }

        public String getWaitConfirmedOrder() {
            return waitConfirmedOrder;
        }
    }
}
