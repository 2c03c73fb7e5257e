/*
 * Describes a JSON-typed request to account/info/wdqb keyed by sysusernum, a string set through a
 * chained setter and left null otherwise.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetUserMoneyApi implements IRequestApi, IRequestType {

    private String sysusernum;

    public GetUserMoneyApi setSysusernum(String sysusernum) {
        this.sysusernum = sysusernum;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
    @Override
    public String getApi() {
        return "account/info/wdqb";
    }

    public final static class Bean {

    }

}
