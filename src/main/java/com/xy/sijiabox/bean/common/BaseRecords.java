/*
 * Holds an int total and a list of ParceSearchBean records, exposed only through getters.
 */
package com.xy.sijiabox.bean.common;

import com.xy.sijiabox.bean.parce.ParceSearchBean;

import java.util.List;

public class BaseRecords {
    int total;
    List<ParceSearchBean> records;

    public List<ParceSearchBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
