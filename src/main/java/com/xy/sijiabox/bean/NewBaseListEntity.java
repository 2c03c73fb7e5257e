/*
 * Wraps one page of couriers as a list of nested rows with text fields only. The list getter
 * returns the stored list, which is null when unset.
 */
package com.xy.sijiabox.bean;

import java.util.List;

/**
 * A page of couriers of a grid (GET dispatcher/user/getUserList).
 */
public class NewBaseListEntity {

    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * One courier.
     */
    public static class RecordsDTO {
        private String realName;
        /**
         * gender is kept as text, unlike the int sex of NewUserBeanEntity, so compare it as a
         * string.
         */
        private String gender;
        private String areaName;
        private String phone;

        public String getRealName() {
            return realName;
        }

        public String getGender() {
            return gender;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getPhone() {
            return phone;
        }
    }
}
