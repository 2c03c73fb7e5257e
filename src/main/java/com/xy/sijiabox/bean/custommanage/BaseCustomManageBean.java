/*
 * Holds an int total and a list of CustomManageBean records, with getters only.
 */
package com.xy.sijiabox.bean.custommanage;

import java.util.List;

public class BaseCustomManageBean {
    int total;
    List<CustomManageBean> records;

    public List<CustomManageBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
