/*
 * Holds three text amounts and two boolean flags, each read and written only through its own
 * getter or setter.
 */
package com.xy.sijiabox.bean;

public class WalletInfoBean {
    /**
     * The amounts are Strings, kept exactly as set and null until then, so any number formatting
     * comes from whoever fills them.
     */
    String balance,dincome,income;
    /**
     * Both flags start as false until their setters are called.
     */
    boolean encryptionType , encryption;

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setDincome(String dincome) {
        this.dincome = dincome;
    }

    public void setEncryption(boolean encryption) {
        this.encryption = encryption;
    }

    public void setEncryptionType(boolean encryptionType) {
        this.encryptionType = encryptionType;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getBalance() {
        return balance;
    }

    public String getDincome() {
        return dincome;
    }

    public String getIncome() {
        return income;
    }

    public boolean isEncryption() {
        return encryption;
    }

    public boolean isEncryptionType() {
        return encryptionType;
    }
}
