/*
 * Builds a JSON request for a user's paged score log at sys/user/getScoreLogPage. Callers chain
 * the three setters, and the HTTP library serializes the fields as body keys.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserInteralInfoApi implements IRequestApi, IRequestType {


    private String userSystemId;

    /**
     * Both paging fields are ints, so an unset one is sent as 0 rather than left out.
     */
    private int pageNum;

    private int pageSize;


    public UserInteralInfoApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }


    public UserInteralInfoApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public UserInteralInfoApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }



    @Override
    public String getApi() {
        return "sys/user/getScoreLogPage";
    }

    public static final class Bean {

    }
}
