package com.xy.sijiabox.bean;

import java.util.List;

/**
 * A page of communities of a grid.
 */
public class SQInfoEntity {

    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * One community.
     */
    public static class RecordsDTO {
        private String id;

        public String getId() {
            return id;
        }
    }
}
