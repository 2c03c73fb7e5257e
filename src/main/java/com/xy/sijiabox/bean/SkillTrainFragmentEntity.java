/*
 * Wraps one page of training courses as a list of nested rows. Every course field is text, and
 * nothing in either class assigns a field.
 */
package com.xy.sijiabox.bean;

import java.util.List;

/**
 * A page of training courses.
 */
public class SkillTrainFragmentEntity {

    private List<RecordsDTO> records;

    /**
     * Returns the stored list itself; it is null when no records were set.
     */
    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * One course: title, start and end, length, contact and place.
     */
    public static class RecordsDTO {
        private String title;
        /**
         * Start and end times are text, not date types, so sorting or comparing them needs parsing
         * first. timeLimited is text too, so any arithmetic on the length needs a parse as well.
         */
        private String isStartTime;
        private String isEndTime;
        private String timeLimited;
        private String contractPhone;
        private String contractName;
        private String address;

        public String getTitle() {
            return title;
        }

        public String getIsStartTime() {
            return isStartTime;
        }

        public String getIsEndTime() {
            return isEndTime;
        }

        public String getTimeLimited() {
            return timeLimited;
        }

        public String getContractPhone() {
            return contractPhone;
        }

        public String getContractName() {
            return contractName;
        }

        public String getAddress() {
            return address;
        }
    }
}
