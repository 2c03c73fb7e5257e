/*
 * Describes a JSON request for a paged list from laddie/gridWordList, narrowed by aoiId and
 * serviceType. All four fields are Strings set through chained setters and sent as body keys.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class WorkFromListApi implements IRequestApi, IRequestType {

    /**
     * The paging values are Strings, so the caller passes them already formatted, for example "1"
     * and "20".
     */
    private String pageNum;
    private String pageSize;
    private String aoiId;
    private String serviceType;


    public WorkFromListApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }
    public WorkFromListApi setPageNum(String pageNum) {
        this.pageNum = pageNum;
        return this;
    }
    public WorkFromListApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }
    public WorkFromListApi setServiceType(String serviceType) {
        this.serviceType = serviceType;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {

        return "laddie/gridWordList";
    }



    public static final class Bean {

    }

}
