/*
 * Gives the HTTP library its server settings: the host is read from the app's metadata entry
 * CSRV_ENV, and the path is always api/.
 */
package com.xy.sijiabox.net;

import com.hjq.http.config.IRequestServer;
import com.tools.utils.AppUtils;
import com.xy.sijiabox.PostApplication;

public class RequestServer implements IRequestServer {

    @Override
    public String getHost() {
        return AppUtils.getMetadata(PostApplication.getApp()).getString("CSRV_ENV"); // 配置网络请求地址
    }

    @Override
    public String getPath() {
        return "api/"; // 配置网络请求路径
    }
}
