/*
 * Describes a JSON-typed point query that takes a city code, a token and an x/y pair, all as
 * strings, and extends FtAoiIdServer as well as implementing the request interfaces.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import com.xy.sijiabox.net.FtAoiIdServer;

public class GetFtAoiIdApi extends FtAoiIdServer implements IRequestApi, IRequestType {
    private String cityCode;
    private String token;
    private String x;
    private String y;

    public GetFtAoiIdApi setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public GetFtAoiIdApi setToken(String token) {
        this.token = token;
        return this;
    }

    public GetFtAoiIdApi setX(String x) {
        this.x = x;
        return this;
    }

    public GetFtAoiIdApi setY(String y) {
        this.y = y;
        return this;
    }

    @Override
    public String getApi() {
        // Fixed partnerID and serviceCode query parameters ride in the path itself, so only the
        // four fields change between calls.
        return "xy/aoi/point/query?partnerID=YOUR_PARTNER_ID&serviceCode=COM_RECE_GIS_BMAP_AOIDATA_QUERY_AOI_BY_POINT";

    }



    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public final static class Bean {

    }
}
