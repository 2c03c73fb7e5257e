package com.xy.sijiabox.bean;

import java.util.List;

/**
 * A page of the user's bill entries (GET account/log/wdBill).
 */
public class NewUserWithDrawalListEntity {

    private int total;
    private List<RecordsDTO> records;

    public int getTotal() {
        return total;
    }

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * One bill entry; oneTradType "1" = money in; amount in hundredths of a yuan, as numeric text.
     */
    public static class RecordsDTO {
        private String bussName;
        private String bussId;
        private String bankName;
        private String updateTime;
        private String oneTradType;
        private String amount;
        private int status;

        public String getBussName() {
            return bussName;
        }

        public String getBussId() {
            return bussId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getOneTradType() {
            return oneTradType;
        }

        public String getAmount() {
            return amount;
        }

        public int getStatus() {
            return status;
        }
    }
}
