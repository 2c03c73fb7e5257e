/*
 * Defines the view and presenter contract for the user's area list. The presenter's create, list
 * and delete calls report back through the matching View callbacks, and bindLifecycle supplies the
 * transformer used to tie requests to the view's lifecycle.
 */
package com.xy.sijiabox.api;

import com.xy.sijiabox.bean.BaseListEntity;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;

import io.reactivex.ObservableTransformer;

public interface AreaContract {
    interface View extends BaseView{
        void user_create_area();
        /**
         * Receives the page of areas as a BaseListEntity.
         */
        void user_get_area_list(BaseListEntity result);
        void user_delete_area();
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<AreaContract.View> {
        public abstract void user_create_area(String province,
                                              String province_code,
                                              String city,
                                              String city_code,
                                              String area_name,
                                              String area_code);
        /**
         * Takes only page_size; the user id is not part of this signature.
         */
        public abstract void user_get_area_list(String page_size);
        public abstract void user_delete_area(String id);
    }
}
