/*
 * Declares the bank-card contract: the presenter deletes a card by id or loads a page of cards,
 * and each result is delivered through the matching View callback.
 */
package com.xy.sijiabox.api;

import com.xy.sijiabox.bean.BaseListEntity;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;

import io.reactivex.ObservableTransformer;

public interface BankContract {
    interface View extends BaseView{
        void bank_delete_data();
        void bank_get_list(BaseListEntity info);
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<BankContract.View> {
        public abstract void bank_delete_data(String id);
        public abstract void bank_get_list(String page_no);
    }
}
