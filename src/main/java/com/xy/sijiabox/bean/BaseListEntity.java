package com.xy.sijiabox.bean;

import java.util.List;

/**
 * A list answer of the legacy API: {"data": {"datalist": [...]}}; the area list is the one callers read.
 */
public class BaseListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The list part.
     */
    public static class DataBean {
        private List<AreaEntity> datalist;

        public List<AreaEntity> getDatalist() {
            return datalist;
        }
    }
}
