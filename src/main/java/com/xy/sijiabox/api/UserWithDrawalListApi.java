/*
 * Builds a JSON request for a user's paged withdrawal records at account/user/withdrawal/listPage.
 * The user id and the paging values are set by chained setters and sent as body fields.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserWithDrawalListApi implements IRequestApi, IRequestType {

    private String userSystemId;

    /**
     * The int paging fields default to 0, so an unset page number or page size is sent as 0.
     */
    private int pageNum;

    private int pageSize;

    public UserWithDrawalListApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    public UserWithDrawalListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public UserWithDrawalListApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "account/user/withdrawal/listPage";
    }

    public static final class Bean {

    }
}
