/*
 * Wraps one page of a grid's merchants as a list of nested rows whose fields are all text.
 */
package com.xy.sijiabox.bean;

import java.util.List;

/**
 * A page of merchants of a grid.
 */
public class GridUserListEntity {

    private List<RecordsDTO> records;

    /**
     * Returns the stored list itself; it is null when no records were set.
     */
    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * One merchant.
     */
    public static class RecordsDTO {
        private String merchantName;
        private String phone;
        private String address;

        public String getMerchantName() {
            return merchantName;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }
    }
}
