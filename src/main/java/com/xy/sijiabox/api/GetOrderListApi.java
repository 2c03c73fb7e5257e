/*
 * Describes a JSON-typed, paged order search: callers chain setters for eight fields covering
 * filters, sort choices and paging, and the http library reads the fields into the request to
 * dispatcher/order/searchPage.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetOrderListApi implements IRequestApi, IRequestType {
    /**
     * The type field is a search filter, distinct from getType, which only names the body format.
     */
    private String type;
    private String status;
    private String dispatchNo;
    /**
     * timeOrder and priceOrder are free strings; the code passes on whatever the caller sets.
     */
    private String timeOrder;
    private String priceOrder;
    /**
     * Paging ints start at 0 until setPageNum and setPageSize are called.
     */
    private int pageNum;
    private int pageSize;
    private String aoiId;

    public GetOrderListApi setDispatchNo(String dispatchNo) {
        this.dispatchNo = dispatchNo;
        return this;
    }


    public GetOrderListApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public GetOrderListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public GetOrderListApi setPriceOrder(String priceOrder) {
        this.priceOrder = priceOrder;
        return this;
    }

    public GetOrderListApi setStatus(String status) {
        this.status = status;
        return this;
    }

    public GetOrderListApi setTimeOrder(String timeOrder) {
        this.timeOrder = timeOrder;
        return this;
    }

    public GetOrderListApi setType(String type) {
        this.type = type;
        return this;
    }

    public GetOrderListApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "dispatcher/order/searchPage";
    }

    public final static class Bean {

    }
}
