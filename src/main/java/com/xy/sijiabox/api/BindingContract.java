/*
 * Contract for the binding screen: the View takes SMS-sent and login results and gives a lifecycle
 * transformer for Rx streams, and the Presenter sends SMS and login requests for it.
 */
package com.xy.sijiabox.api;

import com.xy.sijiabox.bean.UserEntity;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;

import io.reactivex.ObservableTransformer;

public interface BindingContract {
    interface View extends BaseView {
        void send_sms();

        <T> ObservableTransformer<T, T> bindLifecycle();

        void user_login(UserEntity boolResultEntity);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void send_sms(String mobile, String flag);

        public abstract void user_login(String str, String str2, String str3);
    }
}
