package com.xy.sijiabox.bean.withdraw;

import java.math.BigDecimal;

/**
 * One withdrawal: its id, amount in hundredths of a yuan, the card it goes to, when it was made and when it is
 * expected. status 1 = paid out.
 */
public class BalanceBean {

    private String id;
    private BigDecimal amount;
    private String bankCard;
    private String bankName;
    private String createTime;
    private String expectTime;
    private int status;

    public String getId() {
        return id;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public int getStatus() {
        return status;
    }
}
