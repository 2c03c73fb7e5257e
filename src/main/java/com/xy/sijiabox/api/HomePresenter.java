/*
 * Implements HomeContract.Presenter and keeps the Context handed in at construction; its view type
 * is HomeContract.View through the contract's BasePresenter parameter.
 */
package com.xy.sijiabox.api;

import android.content.Context;

public class HomePresenter extends HomeContract.Presenter {

    private Context context;

    public HomePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void order_get_list(String pageNo, String status, String order_no) {

    }

    @Override
    public void banner_get_list() {

    }

}
