/*
 * Holds total as an int (0 when absent) and the page's BalanceBean list (null when absent).
 */
package com.xy.sijiabox.bean.withdraw;

import java.util.List;

/**
 * A page of withdrawals (GET account/user/withdrawal/listPage).
 */
public class BalanceRecordBean {

    private int total;
    private List<BalanceBean> records;

    public int getTotal() {
        return total;
    }

    public List<BalanceBean> getRecords() {
        return records;
    }
}
