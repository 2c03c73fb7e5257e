/*
 * Pairs a withdrawal view with its presenter. The presenter declares three abstract operations
 * that take a user id or amounts. The view declares callbacks with the same names that receive a
 * list entity, nothing, or a withdraw entity. bindLifecycle supplies an RxJava transformer bound
 * to the view.
 */
package com.xy.sijiabox.api;

import com.xy.sijiabox.bean.BaseListEntity;
import com.xy.sijiabox.bean.WithdrawEntity;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;

import io.reactivex.ObservableTransformer;

public interface WithdrawContract {

    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void bank_get_list(BaseListEntity myModelList);

        void bank_create_withdraw();

        void bank_apply_withdraw(WithdrawEntity myModle);

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void bank_get_list(String userSystemId);
        public abstract void bank_create_withdraw(String amount, String accountId);
        public abstract void bank_apply_withdraw(String amount);
    }
}
