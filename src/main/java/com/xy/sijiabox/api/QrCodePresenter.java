/*
 * Implements QrCodeContract.Presenter and keeps the Context it was constructed with as its only
 * state.
 */
package com.xy.sijiabox.api;

import android.content.Context;

public class QrCodePresenter extends QrCodeContract.Presenter {


    private Context context;

    public QrCodePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void user_get_invite_info() {

    }

}
