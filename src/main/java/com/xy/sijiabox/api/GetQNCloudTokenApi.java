package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import com.tools.utils.AppUtils;
import com.xy.sijiabox.PostApplication;

public class GetQNCloudTokenApi implements IRequestApi, IRequestType, IRequestServer {
    private String bucket;
    private String key;

    public GetQNCloudTokenApi setBucket(String bucket) {
        this.bucket = bucket;
        return this;
    }

    public GetQNCloudTokenApi setKey(String key) {
        this.key = key;
        return this;
    }

    @Override
    public String getApi() {

        return "storage/oss/qiniu/getToken";
    }



    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Only this request goes to this host instead of the default one: the manifest meta-data
     * QINIU_ENV, whose trailing slash lets the path join cleanly.
     */
    @Override
    public String getHost() {
        return AppUtils.getMetadata(PostApplication.getApp()).getString("QINIU_ENV");
    }

    public final static class Bean {

    }

}
