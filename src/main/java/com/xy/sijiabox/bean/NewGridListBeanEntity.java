package com.xy.sijiabox.bean;

import java.util.List;

/**
 * The user's grids (GET dispatcher/address/getList); the list itself sits under a nested "data" key.
 */
public class NewGridListBeanEntity {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * One grid.
     */
    public static class DataDTO {
        private String aoiId;
        private String aoiName;
        private String province;
        private String city;

        public String getAoiId() {
            return aoiId;
        }

        public String getAoiName() {
            return aoiName;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }
    }
}
