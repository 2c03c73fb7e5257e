/*
 * Pairs the bank-card screen's view and presenter: the presenter sends the SMS code and creates
 * the card, and calls the matching no-argument view method once the server reports success.
 */
package com.xy.sijiabox.api;

import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;

import io.reactivex.ObservableTransformer;

public interface AddBankTwoContract {

    interface View extends BaseView {

        void send_sms();
        void bank_create_data();

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<AddBankTwoContract.View> {

        public abstract void send_sms(String phone, String type);

        public abstract void bank_create_data(String realname, String card_no, String bank_name, String card_type, String phone, String code);
    }

}
