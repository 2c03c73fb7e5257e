/*
 * Holds one page of take-order list entries: a total count and the list of records.
 */
package com.xy.sijiabox.bean.takeorder;

import java.util.List;

public class TakeOrderListRecords {

    int total;

    List<TakeOrderListBean> records;

    public List<TakeOrderListBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
