/*
 * Holds one page of reservation results: a total count and the list of records.
 */
package com.xy.sijiabox.bean.reservation;

import java.util.List;

public class ReservationRecords {

    int total;

    List<ReservationBean> records;

    public List<ReservationBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
