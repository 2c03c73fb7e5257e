/*
 * Holds seven string fields with getters only and no setters. Every value stays text, balance
 * included, so any arithmetic on it needs parsing first. Any field that is never set reads as
 * null.
 */
package com.xy.sijiabox.bean;

/**
 * The card and balance shown on the withdraw screen.
 */
public class WithdrawEntity {

    private String id;
    private String rule_text;
    private String pic_url;
    private String bank_name;
    private String card_type;
    private String card_no;
    /**
     * Text, not a number: a null or non-numeric value fails any numeric parse.
     */
    private String balance;

    public String getId() {
        return id;
    }

    public String getRule_text() {
        return rule_text;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getCard_type() {
        return card_type;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getBalance() {
        return balance;
    }
}
