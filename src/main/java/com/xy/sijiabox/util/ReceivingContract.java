/*
 * Declares the view and presenter pair for a list screen. The presenter's order_get_list and
 * user_get_area_list requests are matched by view callbacks of the same names, each of which takes
 * a BaseListEntity.
 */
package com.xy.sijiabox.util;

import com.xy.sijiabox.bean.BaseListEntity;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;

import io.reactivex.ObservableTransformer;

public interface ReceivingContract {


    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();
        void order_get_list(BaseListEntity data);
        void user_get_area_list(BaseListEntity data);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Every argument, including paging values and coordinates, is passed as a String.
         */
        public abstract void order_get_list(String page, String pageSize,String range_format ,String location_x,String
                location_y,String area_id);
        public abstract void user_get_area_list();
    }

}
