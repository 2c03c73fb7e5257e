/*
 * Issues the SMS and bank-card creation calls through the shared ApiService. Each method packs its
 * arguments into name/value pairs that only feed the signed URL from Api.getUrl, passes the same
 * values again as separate ApiService arguments, and hands the resulting stream to
 * BaseModel.subscribe with the caller's lifecycle transformer, listener and a loading text.
 */
package com.xy.sijiabox.api;

import android.content.Context;

import com.xy.sijiabox.util.PreferencesManager;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AddBankTwoModel<T> extends BaseModel {


    public void send_sms(Context context, String phone, String type, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {

        // The pairs mirror the phone and type arguments, so the sign is derived from the same
        // values that are sent.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("type", type));


        subscribe(context, Api.getApiService().send_sms(Api.getUrl(Api.WsMethod.send_sms, params), phone, type), observerResponseListener, transformer, true, true, "正在发送...");
    }

    public void bank_create_data(Context context, String realname, String card_no, String bank_name, String card_type, String phone, String code, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("realname", realname));
        params.add(new BasicNameValuePair("card_no", card_no));
        params.add(new BasicNameValuePair("bank_name", bank_name));
        params.add(new BasicNameValuePair("card_type", card_type));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("code", code));

        // The user id comes from stored preferences, not from the caller, and is read again below
        // for the ApiService call.
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        subscribe(context, Api.getApiService().bank_create_data(Api.getUrl(Api.WsMethod.bank_create_data, params), realname, card_no, bank_name, card_type, phone, code, PreferencesManager.getInstance().getAppUserId()), observerResponseListener, transformer, true, true, "正在加载...");

    }

}
