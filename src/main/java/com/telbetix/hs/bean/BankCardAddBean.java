/*
 * Carries a single bank card id string, exposed through a plain getter and setter.
 */
package com.telbetix.hs.bean;

public class BankCardAddBean {
    private String bankcard_id;

    public String getBankcard_id() {
        return bankcard_id;
    }

    public void setBankcard_id(String bankcard_id) {
        this.bankcard_id = bankcard_id;
    }
}
