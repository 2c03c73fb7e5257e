/*
 * EasyHttp request whose getApi() builds the query as name/value pairs for boiId, page_no and
 * page_size and passes them to Api.getNewUrl with "agentPoint/customer" and "listPage".
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BlackListApi implements IRequestApi {
    public static final class Bean {
    }

    private String boiId, page_no, page_size;

    List<NameValuePair> param = new ArrayList<>();

    @Override
    public String getApi() {
        // The list is cleared first, so repeated getApi() calls do not add duplicate pairs. Unset
        // fields are added as null values.
        param.clear();
        param.add(new BasicNameValuePair("boiId", boiId));
        param.add(new BasicNameValuePair("page_no", page_no));
        param.add(new BasicNameValuePair("page_size", page_size));
        return Api.getNewUrl("agentPoint/customer", "listPage",param);
    }


    public BlackListApi setBoiId(String boiId) {
        this.boiId = boiId;
        return this;
    }

    public BlackListApi setPage_no(String page_no) {
        this.page_no = page_no;
        return this;
    }

    public BlackListApi setPage_size(String page_size) {
        this.page_size = page_size;
        return this;
    }
}
