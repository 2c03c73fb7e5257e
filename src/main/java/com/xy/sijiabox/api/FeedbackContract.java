/*
 * Pairs a feedback view with its presenter: the presenter's user_create_feedback takes the typed
 * content, and the view's method of the same name reports completion.
 */
package com.xy.sijiabox.api;

import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;

import io.reactivex.ObservableTransformer;

public interface FeedbackContract {
    interface View extends BaseView {

        //完成
        void user_create_feedback();

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View>{
        public abstract void user_create_feedback(String content);

    }
}
