package com.xy.sijiabox.bean;

/**
 * The wallet of the user (GET account/info/wdqb); amounts are in hundredths of a yuan, as numeric text.
 */
public class NewUserMoneyEntity {

    private String balance;
    private String income;
    private int totalOrder;

    public String getBalance() {
        return balance;
    }

    public String getIncome() {
        return income;
    }

    public int getTotalOrder() {
        return totalOrder;
    }
}
