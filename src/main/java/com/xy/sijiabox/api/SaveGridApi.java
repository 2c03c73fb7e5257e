/*
 * Describes a request that saves an area record by posting to laddie/saveArea with a JSON body. It
 * carries the user and role, the service station's name and id, a type, and a province and city.
 * All nine fields are strings filled through chained setters that return this.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SaveGridApi implements IRequestApi, IRequestType {
    public static  final class Bean{
   }
    @Override
    public String getApi() {
        return "laddie/saveArea";
    }

    private String userSystemId; //用户id
    private String role;   //身份角色
    private String aoiName;  //服务站名称
    private String aoiId;  //服务站id
    private String addressType;  //商圈类型
    /**
     * Province and city are each sent as a name and as a code from separate setters, so nothing
     * here keeps a name matching its code.
     */
    private String province;   //省
    private String provinceCode; //省code
    private String city; //市
    private String cityCode; //市code


    /**
     * Setters only assign; none of them validates or trims its value.
     */
    public SaveGridApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    public SaveGridApi setRole(String role) {
        this.role = role;
        return this;
    }

    public SaveGridApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }

    public SaveGridApi setAddressType(String addressType) {
        this.addressType = addressType;
        return this;
    }

    public SaveGridApi setAoiName(String aoiName) {
        this.aoiName = aoiName;
        return this;
    }

    public SaveGridApi setCity(String city) {
        this.city = city;
        return this;
    }

    public SaveGridApi setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public SaveGridApi setProvince(String province) {
        this.province = province;
        return this;
    }

    public SaveGridApi setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
