package com.xy.sijiabox.bean;

import java.util.List;

/**
 * A page of buildings of one community (GET grid/communityBuilding/list).
 */
public class GateMessageEntity {

    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * One building: number, floors, doors per floor and whether it has a lift ("0" or null = none).
     */
    public static class RecordsDTO {
        private String id;
        private String communityId;
        private String communityName;
        private String buildingNo;
        private int buildingLayer;
        private int layerDoor;
        private String hasElevator;

        public String getId() {
            return id;
        }

        public String getCommunityId() {
            return communityId;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getBuildingNo() {
            return buildingNo;
        }

        public int getBuildingLayer() {
            return buildingLayer;
        }

        public int getLayerDoor() {
            return layerDoor;
        }

        public String getHasElevator() {
            return hasElevator;
        }
    }
}
