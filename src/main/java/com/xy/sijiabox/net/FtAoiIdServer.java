package com.xy.sijiabox.net;

import com.hjq.http.config.IRequestServer;
import com.tools.utils.AppUtils;
import com.xy.sijiabox.PostApplication;

/**
 * Server of the AOI-by-point lookup (api/GetFtAoiIdApi, path xy/aoi/point/query?...), a map gateway path that
 * sits directly under the host, without "api/". The host is read from the manifest meta-data CSRV_ENV on every
 * call, as RequestServer does, so the build's manifest chooses the server.
 */
public class FtAoiIdServer implements IRequestServer {

    @Override
    public String getHost() {
        return AppUtils.getMetadata(PostApplication.getApp()).getString("CSRV_ENV");
    }
}
