/*
 * Pairs the home view with its presenter: the presenter is asked for order or banner lists, and
 * the view receives each result as a BaseListEntity in the callback of the same name, while
 * bindLifecycle lets it supply a transformer for request streams.
 */
package com.xy.sijiabox.api;

import com.xy.sijiabox.bean.BaseListEntity;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;

import io.reactivex.ObservableTransformer;

public interface HomeContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void order_get_list(BaseListEntity e);

        void banner_get_list(BaseListEntity data);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void order_get_list(String pageNo, String status, String order_no);

        public abstract void banner_get_list();

    }
}
