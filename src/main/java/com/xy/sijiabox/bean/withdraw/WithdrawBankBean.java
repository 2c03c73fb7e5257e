package com.xy.sijiabox.bean.withdraw;

/**
 * One bank a withdrawal can go to (GET account/bankEnum): name and code.
 */
public class WithdrawBankBean {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
