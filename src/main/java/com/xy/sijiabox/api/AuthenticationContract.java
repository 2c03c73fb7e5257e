/*
 * Defines the real-name authentication contract. The presenter first uploads each ID image as
 * base64, with the View receiving an UploadEntity, and then submits the name, card number and two
 * image references, with user_authentication signalling success to the View.
 */
package com.xy.sijiabox.api;

import com.xy.sijiabox.bean.UploadEntity;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;

import io.reactivex.ObservableTransformer;

public interface AuthenticationContract {
    interface View extends BaseView{
        void files_upload(UploadEntity uploadEntity);
        void user_authentication();
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<AuthenticationContract.View> {
        public abstract void files_upload(String base64);
        /**
         * Expects the two image arguments to be values produced by earlier files_upload calls.
         */
        public abstract void user_authentication(String realname,
                                                 String id_card_no,
                                                 String id_card_pic1,
                                                 String id_card_pic2);
    }
}
