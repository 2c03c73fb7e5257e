/*
 * Builds a paged station list request whose parameters are passed to Api.getNewUrl instead of
 * going into a JSON body. Only IRequestApi is implemented, so no body type is set. The setters
 * must run before getApi, which reads the fields at the moment it is called.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class StationApi implements IRequestApi {

    public  static  final class Bean {

    }

    @Override
    public String getApi() {
        // Clearing first keeps pairs from piling up when getApi runs more than once.
        param.clear();
        param.add(new BasicNameValuePair("boiId",boiId));
        // The ""+ turns each int into text: a page_no of 2 gives "2", and an unset one gives "0".
        param.add(new BasicNameValuePair("page_no",""+page_no));
        param.add(new BasicNameValuePair("page_size",""+page_size));
        param.add(new BasicNameValuePair("channel",channel));
        return Api.getNewUrl("agentPoint","listPage",param);
    }

    List<NameValuePair> param = new ArrayList<>();
    private String boiId;
    private int page_no;
    private int page_size;
    private String channel;
    public StationApi setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public StationApi setBoiId(String boiId) {
        this.boiId = boiId;
        return this;
    }

    public StationApi setPage_no(int page_no) {
        this.page_no = page_no;
        return this;
    }

    public StationApi setPage_size(int page_size) {
        this.page_size = page_size;
        return this;
    }



}
