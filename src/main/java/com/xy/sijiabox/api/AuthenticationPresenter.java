/*
 * Connects the authentication View to AuthenticationModel. Each call passes the view's lifecycle
 * transformer and a listener that checks the response code: "0" forwards the result to the View,
 * and any other code, or a detached view, shows the server message as a toast.
 */
package com.xy.sijiabox.api;

import android.content.Context;

import com.google.gson.Gson;
import com.xy.sijiabox.bean.UploadEntity;
import com.xy.sijiabox.util.ToastUtil;

public class AuthenticationPresenter extends AuthenticationContract.Presenter {

    /**
     * Declared with the raw type, so the model's generic transformer parameter is not checked
     * here.
     */
    private AuthenticationModel model = new AuthenticationModel();
    private Context context;

    public AuthenticationPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void files_upload(String base64) {
        // mView must already be set, because bindLifecycle is called on it before any null check.
        model.files_upload(context, base64, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView != null && getCode(result).equals("0")) {
                    // On success, only the data part of the response is parsed into an
                    // UploadEntity with Gson.
                    UploadEntity uploadEntity = new Gson().fromJson(getData(result), UploadEntity.class);
                    mView.files_upload(uploadEntity);
                } else {
                    // Also reached when the code is "0" but mView is null, so a detached view
                    // still produces a toast.
                    ToastUtil.showShortToast(getMessage(result));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void user_authentication(String realname, String id_card_no, String id_card_pic1, String id_card_pic2) {
        model.user_authentication(context, realname, id_card_no, id_card_pic1, id_card_pic2, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                // Success carries no payload; the View is only told that authentication went
                // through.
                if (mView != null && getCode(result).equals("0")) {
                    mView.user_authentication();
                } else {
                    ToastUtil.showShortToast(getMessage(result));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
