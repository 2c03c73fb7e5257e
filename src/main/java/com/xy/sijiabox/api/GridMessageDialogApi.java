/*
 * Builds a request whose aoiId travels as a name-value pair, handed to Api.getNewUrl together with
 * the fixed strings "ft/GridInfo" and "getBoiIdByAoiId" to form the path.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GridMessageDialogApi implements IRequestApi {
    List<NameValuePair> param = new ArrayList<>();
    private String aoiId;

    @Override
    public String getApi() {
        // Clearing first stops a second getApi call from adding a duplicate aoiId pair.
        param.clear();
        param.add(new BasicNameValuePair("aoiId", aoiId));
        return Api.getNewUrl("ft/GridInfo","getBoiIdByAoiId", param);

    }



    public GridMessageDialogApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }




    public final static class Bean {

    }
}
