/*
 * Keeps the constructor's Context for BankContract.Presenter's delete and list operations.
 */
package com.xy.sijiabox.api;

import android.content.Context;

public class BankPresenter extends BankContract.Presenter {
    private Context context;

    public BankPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void bank_delete_data(String id) {

    }

    @Override
    public void bank_get_list(String page_no) {

    }
}
