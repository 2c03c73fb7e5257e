/*
 * Holds one page of a grid's stations as a wrapper around a list of nested rows. Nothing in either
 * class assigns a field, so every value is null until it is set from outside.
 */
package com.xy.sijiabox.bean;

import java.util.List;

/**
 * A page of stations of a grid.
 */
public class GridMessageStationEntity {

    private List<RecordsDTO> records;

    /**
     * Returns the stored list itself rather than a copy; it is null when no records were set.
     */
    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * One station: its contact and the grid it belongs to.
     */
    public static class RecordsDTO {
        /**
         * Every field, ids included, is text, so matching a station to its grid is a string
         * comparison of boiId values.
         */
        private String id;
        private String boiId;
        private String pointName;
        private String addressNo;
        private String address;
        private String contractName;
        private String contractPhone;
        private String boiName;

        public String getId() {
            return id;
        }

        public String getBoiId() {
            return boiId;
        }

        public String getPointName() {
            return pointName;
        }

        public String getAddressNo() {
            return addressNo;
        }

        public String getAddress() {
            return address;
        }

        public String getContractName() {
            return contractName;
        }

        public String getContractPhone() {
            return contractPhone;
        }

        public String getBoiName() {
            return boiName;
        }
    }
}
