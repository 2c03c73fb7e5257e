/*
 * Describes a request that saves a merchant by posting to laddie/saveMerchant as a JSON body, with
 * its service station id, phone, name and address. The setters return this so they can be chained.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SaveMerchantApi implements IRequestApi, IRequestType {
    public static  final class Bean{
    }
    @Override
    public String getApi() {
        return "laddie/saveMerchant";
    }


    private String aoiId; //服务站id
    private String phone; //电话
    private String merchantName;  //名称
    private String address; //地址


    /**
     * Each setter only assigns, so an unset field stays null; the phone is kept as text with no
     * format check.
     */
    public SaveMerchantApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }

    public SaveMerchantApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public SaveMerchantApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public SaveMerchantApi setMerchantName(String merchantName) {
        this.merchantName = merchantName;
        return this;
    }




    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
