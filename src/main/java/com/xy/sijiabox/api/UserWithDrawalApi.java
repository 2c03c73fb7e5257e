/*
 * Describes a withdrawal request posted as JSON to account/user/withdrawal. The user id, the
 * amount, the account id and the bank and payee details are plain body fields. Each is filled by a
 * chained setter that returns this, so a caller strings the setters together and hands the object
 * to the HTTP library.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserWithDrawalApi implements IRequestApi, IRequestType {

    private String userSystemId;

    /**
     * The amount is held as a String, so it is sent exactly as the caller formats it, with no
     * numeric parsing or rounding here.
     */
    private String amount;
    private String accountId;
    private String bankCard;
    /**
     * bankName and openBankName are separate fields with separate setters.
     */
    private String bankName;
    private String openName;
    private String idCode;
    private String phone;
    private String openBankName;

    public UserWithDrawalApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }
    public UserWithDrawalApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }
    public UserWithDrawalApi setIdCode(String idCode) {
        this.idCode = idCode;
        return this;
    }
    public UserWithDrawalApi setOpenName(String openName) {
        this.openName = openName;
        return this;
    }
    public UserWithDrawalApi setBankName(String bankName) {
        this.bankName = bankName;
        return this;
    }
    public UserWithDrawalApi setBankCard(String bankCard) {
        this.bankCard = bankCard;
        return this;
    }

    public UserWithDrawalApi setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public UserWithDrawalApi setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public UserWithDrawalApi setOpenBankName(String openBankName) {
        this.openBankName = openBankName;
        return this;
    }



    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "account/user/withdrawal";
    }

    public static final class Bean {
    }
}
