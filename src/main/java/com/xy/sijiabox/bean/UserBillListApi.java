/*
 * Describes one request for a paged list of bill entries. getApi supplies the relative path and
 * getType asks for a JSON body, while the fields carry the filter and paging values. Each setter
 * stores one value and returns the same object, so calls can be chained before the request is
 * handed to the HTTP layer.
 */
package com.xy.sijiabox.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserBillListApi  implements IRequestApi, IRequestType {

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "account/log/wdBill";
    }

    private String cityId; //城市id
    private String gridCustomerId;
    private String userSystemId;
    /**
     * The paging values are primitives that start at 0, so a request built without setPageNum or
     * setPageSize holds 0 for them.
     */
    private int pageNum; //起始页
    private int pageSize; //每页条数
    //账户类型: 20-云站大屏波总推广佣金(网点),21-云站大屏波总推广佣金(城市),
    // 51-站点老板账户,5-站点总账户,41-站点推广佣金
    private String bussType;


    public UserBillListApi setCityId(String cityId) {
        this.cityId = cityId;
        return this;
    }

    public UserBillListApi setGridCustomerId(String gridCustomerId) {
        this.gridCustomerId = gridCustomerId;
        return this;
    }

    public UserBillListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public UserBillListApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    public UserBillListApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public UserBillListApi setBussType(String bussType) {
        this.bussType = bussType;
        return this;
    }

    /** 实体类 */
    public static final class Bean {


    }
}
