/*
 * Wraps one page of records, each a RecordsDTO with getters only. The list is null until it is
 * filled, so callers check it before iterating. Counts and codes are ints, while prices, phone and
 * address stay strings.
 */
package com.xy.sijiabox.bean;

import java.util.List;

/**
 * A page of job offers.
 */
public class WorkFromFragmentEntity {

    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * One job offer; serveSex 1 = male, 2 = female.
     */
    public static class RecordsDTO {
        private String serviceType;
        private int serveAge;
        /**
         * Defaults to 0 when unset, a value that matches neither of the two documented codes.
         */
        private int serveSex;
        private String phone;
        /**
         * Kept as text; parse it before computing with it.
         */
        private String expressPrice;
        private String serveAddress;
        private String publishName;

        public String getServiceType() {
            return serviceType;
        }

        public int getServeAge() {
            return serveAge;
        }

        public int getServeSex() {
            return serveSex;
        }

        public String getPhone() {
            return phone;
        }

        public String getExpressPrice() {
            return expressPrice;
        }

        public String getServeAddress() {
            return serveAddress;
        }

        public String getPublishName() {
            return publishName;
        }
    }
}
