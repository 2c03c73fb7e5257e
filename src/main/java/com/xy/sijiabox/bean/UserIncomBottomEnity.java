package com.xy.sijiabox.bean;

import java.util.List;

/**
 * A page of the user's income entries (GET account/log/wdBill).
 */
public class UserIncomBottomEnity {

    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * One income entry; amount in hundredths of a yuan, as numeric text.
     */
    public static class RecordsDTO {
        private String amount;
        private String createTime;

        public String getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
