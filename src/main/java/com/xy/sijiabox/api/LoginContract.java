/*
 * Pairs the login view with its presenter, which sends an SMS to a mobile, logs in by mobile and
 * code, or logs in from an access token; the view receives the UserEntity, plus a vuid on the
 * user_login_weixin path.
 */
package com.xy.sijiabox.api;

import com.xy.sijiabox.bean.UserEntity;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;

import io.reactivex.ObservableTransformer;

public interface LoginContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void user_login(UserEntity user);

        void send_sms();

        void user_login_weixin(String vuid, UserEntity user);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void send_sms(String mobile, String state);

        public abstract void user_login(String mobile, String code, String vuid);

        public abstract void user_login_weixin(String access_token);
    }
}
