package com.xy.sijiabox.net;

import com.hjq.http.config.IRequestServer;
import com.tools.utils.AppUtils;
import com.xy.sijiabox.PostApplication;

/**
 * Server of the grid access-token request (api/GetFtTokenApi, path ft/GridInfo/getAccessToken): the app's own
 * backend, like RequestServer, so the host is the manifest meta-data CSRV_ENV and the path "api/".
 */
public class GetGFtTokenServer implements IRequestServer {

    @Override
    public String getHost() {
        return AppUtils.getMetadata(PostApplication.getApp()).getString("CSRV_ENV");
    }

    @Override
    public String getPath() {
        return "api/";
    }
}
