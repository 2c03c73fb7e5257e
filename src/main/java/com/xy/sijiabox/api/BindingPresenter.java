/*
 * Implements BindingContract.Presenter and keeps the Context passed to its constructor for the
 * lifetime of the presenter.
 */
package com.xy.sijiabox.api;

import android.content.Context;

public class BindingPresenter extends BindingContract.Presenter {

    private Context context;

    public BindingPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void send_sms(String mobile, String flag) {

    }

    @Override
    public void user_login(String str, String str2, String str3) {

    }
}
