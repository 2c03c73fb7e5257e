/*
 * Builds the request URL for grid statistics of one area: getApi turns the stored aoiId into a
 * query parameter and passes it to Api.getNewUrl along with a fixed module and method.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GridMessageDialogNumApi implements IRequestApi {

    private String aoiId;
    List<NameValuePair> param = new ArrayList<>();

    @Override
    public String getApi() {
        // The list is cleared first so that repeated getApi calls don't pile up duplicate aoiId
        // pairs.
        param.clear();
        param.add(new BasicNameValuePair("aoiId", aoiId));
        return Api.getNewUrl("ft/GridInfo", "getStatisticsData", param);
    }

    public GridMessageDialogNumApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }

    public final static class Bean {

    }
}
