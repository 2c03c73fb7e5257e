/*
 * Implements OrderDetailsContract.Presenter for its seven order-detail operations and keeps the
 * Context given at construction as its only state; the view type it serves is fixed to
 * OrderDetailsContract.View by the contract.
 */
package com.xy.sijiabox.api;

import android.content.Context;

public class OrderDetailsPresenter extends OrderDetailsContract.Presenter {

    private Context context;

    /**
     * Stores the context only; no view is attached here.
     */
    public OrderDetailsPresenter(Context context) {
        this.context = context;

    }

    @Override
    public void order_get_data(String id, String order_type) {

    }

    @Override
    public void order_scan_update(String submit_wn, String delete_wns, String area_code, String file_id, String app_user_id) {

    }

    @Override
    public void order_delete_detail_data(String ids, String app_user_id) {

    }

    @Override
    public void order_update_is_check(String id) {

    }

    @Override
    public void order_update_is_receive(String ids) {

    }

    @Override
    public void order_scan_create(String uid, String app_user_id) {

    }

    @Override
    public void order_update_detail_no(String ids, String field_value, String app_user_id) {

    }

}
