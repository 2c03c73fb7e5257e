/*
 * Builds a paged user-list request for one area by turning aoiId, page_no and page_size into
 * name-value pairs and handing them to Api.getNewUrl, which forms the request path.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 网格接口
 */

public class DeliveryInfoApi implements IRequestApi {
    private String aoiId;
    private int page_no;
    private int page_size;
    List<NameValuePair> param = new ArrayList<>();

    @Override
    public String getApi() {
        // Clearing first stops repeated getApi calls from adding the three pairs again and again.
        param.clear();
        param.add(new BasicNameValuePair("aoiId", aoiId));
        // The int fields become text, and a page value whose setter was never called stays 0 and
        // is sent as "0".
        param.add(new BasicNameValuePair("page_no", page_no+""));
        param.add(new BasicNameValuePair("page_size", page_size+""));
        return Api.getNewUrl("dispatcher/user","getUserList", param);

    }



    public DeliveryInfoApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }
    public DeliveryInfoApi setPage_no(int page_no) {
        this.page_no = page_no;
        return this;
    }
    public DeliveryInfoApi setPage_size(int page_size) {
        this.page_size = page_size;
        return this;
    }

    public final static class Bean {

    }
}
