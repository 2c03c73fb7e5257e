/*
 * Pairs the profile view with its presenter, which uploads images, loads user data and saves the
 * file id, area codes, qq and weixin; the view receives an UploadEntity, a UserEntity or a bare
 * completion signal in the matching callback.
 */
package com.xy.sijiabox.api;

import com.xy.sijiabox.bean.UploadEntity;
import com.xy.sijiabox.bean.UserEntity;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;

import io.reactivex.ObservableTransformer;

public interface PersonContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void files_upload(UploadEntity user);

        void user_get_data(UserEntity user);

        void user_updata_data();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void files_upload(String imgs);

        public abstract void user_get_data();

        public abstract void user_updata_data(String file_id, String areacodes, String qq, String weixin);
    }
}
