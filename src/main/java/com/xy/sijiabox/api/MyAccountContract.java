/*
 * Pairs the account view with its presenter, which loads withdrawal or trade lists by a page
 * number passed as a string; the view declares a callback only for the withdrawal list, delivered
 * as a BaseListEntity.
 */
package com.xy.sijiabox.api;

import com.xy.sijiabox.bean.BaseListEntity;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;

import io.reactivex.ObservableTransformer;

public interface MyAccountContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void user_get_withdraw_list(BaseListEntity baseListEntity);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_get_withdraw_list(String page);

        public abstract void user_get_trade_list(String page);
    }

}
