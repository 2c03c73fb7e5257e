/*
 * Pairs the QR code view with a presenter that loads invite information, which reaches the view as
 * a QrCodeEntity through user_get_invite_info.
 */
package com.xy.sijiabox.api;

import com.xy.sijiabox.bean.QrCodeEntity;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;

import io.reactivex.ObservableTransformer;

public interface QrCodeContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void user_get_invite_info(QrCodeEntity user);

    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_get_invite_info();
    }
}
