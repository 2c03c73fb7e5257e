/*
 * Holds one page of blacklisted customers as a wrapper around a list of nested rows. Nothing in
 * the class assigns a field, so every value stays null until it is set from outside.
 */
package com.xy.sijiabox.bean;

import java.util.List;

/**
 * A page of blacklisted customers of a grid (GET agentPoint/customer/listPage).
 */
public class GridMessageBlackListEntity {

    private List<RecordsDTO> records;

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes show here too; it
     * is null when no records were set.
     */
    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * One blacklisted customer.
     */
    public static class RecordsDTO {
        private String id;
        private String boiId;
        private String name;
        private String phone;
        private String address;
        private String district;
        private String comment;

        public String getId() {
            return id;
        }

        public String getBoiId() {
            return boiId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getDistrict() {
            return district;
        }

        public String getComment() {
            return comment;
        }
    }
}
