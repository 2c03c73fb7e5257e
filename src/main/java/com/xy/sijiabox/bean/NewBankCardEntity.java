package com.xy.sijiabox.bean;

/**
 * The bank found for a card number (GET account/user/bankCard/getData).
 */
public class NewBankCardEntity {

    private String bankName;
    private String cardType;
    private String code;

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCode() {
        return code;
    }
}
