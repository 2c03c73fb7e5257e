/*
 * Plain mutable holder for an account's figures: int amounts and counters, one percentage kept as
 * text, and two boolean flags, each with a matching getter and setter and no validation or derived
 * values.
 */
package com.xy.sijiabox.bean;

public class AccountMoneyInfoEntity {
    private int dincome;
    private int gridIncome;
    /**
     * Kept as a String, unlike the int amounts around it, so callers must parse it themselves; it
     * stays null until set.
     */
    private String percentIncome;
    private int id;
    private int totalOrder;
    /**
     * Unset int fields read as 0, so a zero balance cannot be told apart from one that was never
     * filled in.
     */
    private int balance;
    /**
     * encryptionType and encryption are separate fields; setting one never changes the other, and
     * both default to false.
     */
    private boolean encryptionType;
    private int cityIncome;
    private boolean encryption;
    private int income;

    public String getPercentIncome() {
        return percentIncome;
    }

    public void setPercentIncome(String percentIncome) {
        this.percentIncome = percentIncome;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getCityIncome() {
        return cityIncome;
    }

    public void setCityIncome(int cityIncome) {
        this.cityIncome = cityIncome;
    }

    public int getDincome() {
        return dincome;
    }

    public void setDincome(int dincome) {
        this.dincome = dincome;
    }
    public boolean isEncryption() {
        return encryption;
    }

    public void setEncryption(boolean encryption) {
        this.encryption = encryption;
    }

    public boolean isEncryptionType() {
        return encryptionType;
    }

    public void setEncryptionType(boolean encryptionType) {
        this.encryptionType = encryptionType;
    }

    public int getGridIncome() {
        return gridIncome;
    }

    public void setGridIncome(int gridIncome) {
        this.gridIncome = gridIncome;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getTotalOrder() {
        return totalOrder;
    }

    public void setTotalOrder(int totalOrder) {
        this.totalOrder = totalOrder;
    }
}
