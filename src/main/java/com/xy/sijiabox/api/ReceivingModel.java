/*
 * Builds and subscribes the order and area list requests through BaseModel: each method collects
 * its arguments as name-value pairs for Api.getUrl, passes the same values to the matching Api
 * service call, and hands the resulting stream, the lifecycle transformer and the listener to
 * subscribe. The current app user id is read from PreferencesManager on every call.
 */
package com.xy.sijiabox.api;

import android.content.Context;

import com.xy.sijiabox.util.PreferencesManager;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ReceivingModel<T> extends BaseModel {

    //用户领取任务单列表
    public void order_get_list(Context context, String status, String order_no, String sort, String area_code, String amount,
                               String page_no, ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener listener) {
        // These pairs only feed the URL builder; each value is also given to the service method as
        // its own argument, so the two must stay in step, including the fixed page size "20".
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("status", status));
        params.add(new BasicNameValuePair("order_no", order_no));
        params.add(new BasicNameValuePair("sort", sort));
        params.add(new BasicNameValuePair("area_code", area_code));
        params.add(new BasicNameValuePair("amount", amount));
        params.add(new BasicNameValuePair("page_no", page_no));
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().order_get_list(Api.getUrl(Api.WsMethod.order_get_list, params),
                status, order_no, sort, area_code, amount, page_no, "20", PreferencesManager.getInstance().getAppUserId()), listener, bindLifecycle, false, false, "");
    }

    //获取城市数据
    public void user_get_area_list(Context context, ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener listener) {
        // Always requests the first page of 50 areas; the method takes no paging argument.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no", "1"));
        params.add(new BasicNameValuePair("page_size", "50"));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().user_get_area_list(Api.getUrl(Api.WsMethod.user_get_area_list, params),
                "1", "50", PreferencesManager.getInstance().getAppUserId()), listener, bindLifecycle, false, false, "");
    }


}
