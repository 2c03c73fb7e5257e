/*
 * Wraps one page of score changes as a list of nested rows. Kind and score are ints.
 */
package com.xy.sijiabox.bean;

import java.util.List;

/**
 * A page of the user's score changes.
 */
public class IntegarlListEntity {

    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * One score change; tradType 1 = earned, otherwise spent.
     */
    public static class RecordsDTO {
        /**
         * As an int, tradType reads 0 when unset, and 0 lands in the spent case because only 1
         * means earned.
         */
        private int tradType;
        private int score;
        private String busiName;
        private String createTime;

        public int getTradType() {
            return tradType;
        }

        public int getScore() {
            return score;
        }

        public String getBusiName() {
            return busiName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
