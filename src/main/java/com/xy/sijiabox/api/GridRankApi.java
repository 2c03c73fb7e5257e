/*
 * Describes a paged JSON-body request to the fixed path grid/rank, with chainable setters for the
 * page number and page size.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GridRankApi implements IRequestApi, IRequestType {

    /**
     * Both ints stay 0 until their setters run.
     */
    private int pageNum;
    private int pageSize;

    public GridRankApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public GridRankApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "grid/rank";
    }

    public final static class Bean {

    }
}
