package com.xy.sijiabox.bean;

import java.util.List;

/**
 * A page of communities of a grid (GET laddie/getCommunity).
 */
public class GridMsgDetailEntity {

    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * One community: name, kind of buildings, lift size and load, and the time couriers may enter.
     */
    public static class RecordsDTO {
        private String id;
        private String communityName;
        private String floorType;
        private String liftSize;
        private String liftLoad;
        private String accessTime;

        public String getId() {
            return id;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getFloorType() {
            return floorType;
        }

        public String getLiftSize() {
            return liftSize;
        }

        public String getLiftLoad() {
            return liftLoad;
        }

        public String getAccessTime() {
            return accessTime;
        }
    }
}
