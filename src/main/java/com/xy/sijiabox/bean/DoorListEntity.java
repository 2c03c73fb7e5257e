package com.xy.sijiabox.bean;

import java.util.List;

/**
 * A page of households of one community (GET laddie/getHouseList).
 */
public class DoorListEntity {

    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * One household: building and door number, how many old people and teenagers live there, coupons and
     * parcels.
     */
    public static class RecordsDTO {
        private String id;
        private String buildNo;
        private String doorNo;
        private int oldPeople;
        private int teenager;
        private int couponCount;
        private int expressCount;
        private int adult;

        public String getId() {
            return id;
        }

        public int getAdult() {
            return adult;
        }

        public String getBuildNo() {
            return buildNo;
        }

        public String getDoorNo() {
            return doorNo;
        }

        public int getOldPeople() {
            return oldPeople;
        }

        public int getTeenager() {
            return teenager;
        }

        public int getCouponCount() {
            return couponCount;
        }

        public int getExpressCount() {
            return expressCount;
        }
    }
}
