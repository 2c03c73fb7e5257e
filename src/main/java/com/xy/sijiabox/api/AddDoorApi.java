/*
 * Builds the request that saves one door record of a community building, with household counts for
 * parcels, elderly people, teenagers, coupons and adults, as a JSON body to the door save path.
 * Setters store each value and return this for chaining.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AddDoorApi implements IRequestApi, IRequestType {

    private String id;//主键id（可不填）
    private String communityId;//小区id
    private String communityName;//小区名称
    private String buildNo;//楼栋号
    private String doorNo;//门牌号
    /**
     * All counts are Strings, so the caller formats numbers itself, and nothing here checks that a
     * value is numeric or non-negative.
     */
    private String expressCount;//快递数量
    private String oldPeople;//空巢老人
    private String teenager;//留守青少年
    private String couponCount;//优惠券
    private String adult;//成年人

    public AddDoorApi setId(String id) {
        this.id = id;
        return this;
    }

    public AddDoorApi setCommunityId(String communityId) {
        this.communityId = communityId;
        return this;
    }

    public AddDoorApi setCommunityName(String communityName) {
        this.communityName = communityName;
        return this;
    }

    public AddDoorApi setBuildNo(String buildNo) {
        this.buildNo = buildNo;
        return this;
    }

    /**
     * Setters follow no required order; each just stores its value and returns this, so any subset
     * may be set before the request is sent.
     */
    public AddDoorApi setCouponCount(String couponCount) {
        this.couponCount = couponCount;
        return this;
    }

    public AddDoorApi setDoorNo(String doorNo) {
        this.doorNo = doorNo;
        return this;
    }

    public AddDoorApi setExpressCount(String expressCount) {
        this.expressCount = expressCount;
        return this;
    }

    public AddDoorApi setOldPeople(String oldPeople) {
        this.oldPeople = oldPeople;
        return this;
    }


    public AddDoorApi setAdult(String adult) {
        this.adult = adult;
        return this;
    }

    public AddDoorApi setTeenager(String teenager) {
        this.teenager = teenager;
        return this;
    }


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "laddie/savePortal";
    }

    public static final class Bean {


    }
}
