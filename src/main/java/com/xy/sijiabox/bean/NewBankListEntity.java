package com.xy.sijiabox.bean;

/**
 * One bank card of the user (GET account/user/bankCard/getList). select marks the card chosen on screen.
 */
public class NewBankListEntity {

    private Long id;
    private String bankName;
    private String bankCard;
    private String phone;
    private boolean select;

    public Long getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
