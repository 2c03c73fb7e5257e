/*
 * Pairs the order-detail view with its presenter: the presenter fetches order data, updates or
 * creates scans, deletes detail rows, flags the check and receive states and edits detail numbers,
 * and the view learns of each outcome through the callback of the same name.
 */
package com.xy.sijiabox.api;

import com.xy.sijiabox.bean.OrderDetailsEntity;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;

import io.reactivex.ObservableTransformer;

public interface OrderDetailsContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        /**
         * Only this callback and order_scan_update carry values back: this one gets the entity
         * together with its order number, and order_scan_update gets an id, while the others just
         * signal completion.
         */
        void order_get_data(OrderDetailsEntity user, String orderNo);

        void order_scan_update(String id);

        void order_delete_detail_data();

        void order_update_is_check();

        void order_update_is_receive();

        void order_scan_create();

        void order_update_detail_no();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void order_get_data(String id, String order_type);

        public abstract void order_scan_update(String submit_wn, String delete_wns, String area_code, String file_id, String app_user_id);

        public abstract void order_delete_detail_data(String ids, String app_user_id);

        public abstract void order_update_is_check(String id);

        public abstract void order_update_is_receive(String ids);

        public abstract void order_scan_create(String uid, String app_user_id);

        public abstract void order_update_detail_no(String ids, String field_value, String app_user_id);
    }
}
