/*
 * Builds the request that saves a bank card for a user, sending the card number, bank and branch
 * name, phone, SMS code and user id as a JSON body to the account bank-card save path. Each setter
 * stores its value unchecked and returns this, so callers fill the request in one chained
 * expression.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * desc   : 新增银行卡
 */


public class AddBankApi implements IRequestApi, IRequestType {


    /**
     * Stored as a String, which keeps any leading zeros that a numeric type would drop.
     */
    private String bankCard;

    private String bankName;
    private String phone;

    private String userSystemId;

    private String openBankName;
    private String smsCode;


    public AddBankApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    public AddBankApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public AddBankApi setBankCard(String bankCard) {
        this.bankCard = bankCard;
        return this;
    }
    public AddBankApi setBankName(String bankName) {
        this.bankName = bankName;
        return this;
    }

    public AddBankApi setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }
    public AddBankApi setOpenBankName(String openBankName) {
        this.openBankName = openBankName;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "account/user/bankCard/save";
    }

    public static final class Bean {


    }
}
