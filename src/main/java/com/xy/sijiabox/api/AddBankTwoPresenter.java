/*
 * Drives the bank-card screen's requests: it holds one AddBankTwoModel and the context, runs each
 * call bound to the view's lifecycle, and on each response either notifies the view or toasts the
 * server's message.
 */
package com.xy.sijiabox.api;

import android.content.Context;

import com.xy.sijiabox.util.ToastUtil;

public class AddBankTwoPresenter extends AddBankTwoContract.Presenter {
    private AddBankTwoModel model;
    private Context context;

    public AddBankTwoPresenter(Context context) {
        model = new AddBankTwoModel();
        this.context = context;
    }


    @Override
    public void send_sms(String phone, String type) {
        model.send_sms(context, phone, type, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String response) {
                // Success is a response whose code equals "0"; any other code, or a detached view
                // with mView null, falls to the toast of the server's message.
                if (mView != null && getCode(response).equals("0")) {
                    mView.send_sms();
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });


    }

    @Override
    public void bank_create_data(String realname, String card_no, String bank_name, String card_type, String phone, String code) {
        // Same flow as send_sms: the card fields pass through unchanged, and the view's
        // bank_create_data runs only for code "0".
        model.bank_create_data(context, realname, card_no, bank_name, card_type, phone, code, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    mView.bank_create_data();
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

}
