/*
 * Implements AreaContract.Presenter by keeping the Context passed to its constructor for use by
 * its three area operations.
 */
package com.xy.sijiabox.api;

import android.content.Context;

public class AreaPresenter extends AreaContract.Presenter {
    private Context context;

    public AreaPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void user_create_area(String province, String province_code, String city, String city_code, String area_name, String area_code) {

    }

    @Override
    public void user_get_area_list(String page_size) {

    }

    @Override
    public void user_delete_area(String id) {

    }
}
