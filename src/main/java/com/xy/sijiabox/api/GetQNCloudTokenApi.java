package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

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
     * Only this request goes to this host instead of the default one. The trailing slash lets the
     * path join cleanly.
     */
    @Override
    public String getHost() {
        return "https://storage.backend.example/api/";
    }

    public final static class Bean {

    }

}
