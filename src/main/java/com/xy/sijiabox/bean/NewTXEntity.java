package com.xy.sijiabox.bean;

/**
 * A withdrawal just made: amount, card, time and its business number.
 */
public class NewTXEntity {

    private String amount;
    private String bankName;
    private String bankCard;
    private String createTime;
    private String bussId;

    public String getAmount() {
        return amount;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getBussId() {
        return bussId;
    }
}
