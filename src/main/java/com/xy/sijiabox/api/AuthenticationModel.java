/*
 * Builds and starts the authentication requests. Each method collects its values as name/value
 * pairs for Api.getUrl, sends the same values as form fields through ApiService, and hands the
 * Observable to BaseModel.subscribe along with the caller's lifecycle transformer and listener.
 */
package com.xy.sijiabox.api;

import android.content.Context;

import com.xy.sijiabox.util.PreferencesManager;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AuthenticationModel<T> extends BaseModel {

    //实名认证图片上传
    public void files_upload(Context mContext, String base64,
                      ObservableTransformer<T, T> observableTransformer, ObserverResponseListener loginResponseListener) {
        // The list holds the same single value that goes into the form body, so that Api.getUrl
        // and the request see matching parameters.
        List<NameValuePair> results = new ArrayList<>();
        results.add(new BasicNameValuePair("base64", base64));
        String url = Api.getUrl(Api.WsMethod.files_upload, results);
        subscribe(mContext, Api.getApiService().files_upload(url, base64), loginResponseListener,
                observableTransformer, true, true, "正在上传...");
    }

    //实名认证
    public void user_authentication(Context mContext,
                             String realname,
                             String id_card_no,
                             String id_card_pic1,
                             String id_card_pic2,
                             ObservableTransformer<T, T> observableTransformer, ObserverResponseListener loginResponseListener) {
        // The pairs are added in the same order and with the same names as the form fields of
        // ApiService.user_authentication, so a field added to one should be added to the other.
        List<NameValuePair> results = new ArrayList<>();
        results.add(new BasicNameValuePair("realname", realname));
        results.add(new BasicNameValuePair("id_card_no", id_card_no));
        results.add(new BasicNameValuePair("id_card_pic1", id_card_pic1));
        results.add(new BasicNameValuePair("id_card_pic2", id_card_pic2));
        // The user id is taken from PreferencesManager rather than from the caller, and it is read
        // again for the request itself below.
        results.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        String url = Api.getUrl(Api.WsMethod.user_authentication, results);
        subscribe(mContext, Api.getApiService().user_authentication(url, realname, id_card_no, id_card_pic1, id_card_pic2,
                PreferencesManager.getInstance().getAppUserId()), loginResponseListener,
                observableTransformer, true, true, "正在加载...");
    }


}
