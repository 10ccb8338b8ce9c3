/*
 * Collects the counters for a user's own index page as plain getters and setters. These are the
 * unread, message, collect, footprint and coupon counts, four order-state counts, and a balance.
 * Every count is an int that defaults to 0, while balance is a String that stays null until it is
 * set.
 */
package com.telbetix.hs.bean;

public class MyIndexBean {
    private int unread_num;
    private int message_num;
    private int collect_num;
    private int footprint_num;
    private int coupon_num;
    /**
     * The balance is text, so it keeps whatever formatting it arrived with. It must be parsed
     * before any sum, and callers must allow for null.
     */
    private String balance;
    /**
     * The pay, delivery, receipt and return counts are independent. Nothing here keeps them
     * consistent with each other or with any total.
     */
    private int waitpay_num;
    private int waitdelivery_num;
    private int waitreceived_num;
    private int return_num;

    public int getUnread_num() {
        return unread_num;
    }

    public void setUnread_num(int unread_num) {
        this.unread_num = unread_num;
    }

    public int getMessage_num() {
        return message_num;
    }

    public void setMessage_num(int message_num) {
        this.message_num = message_num;
    }

    public int getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(int collect_num) {
        this.collect_num = collect_num;
    }

    public int getFootprint_num() {
        return footprint_num;
    }

    public void setFootprint_num(int footprint_num) {
        this.footprint_num = footprint_num;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(int coupon_num) {
        this.coupon_num = coupon_num;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getWaitpay_num() {
        return waitpay_num;
    }

    public void setWaitpay_num(int waitpay_num) {
        this.waitpay_num = waitpay_num;
    }

    public int getWaitdelivery_num() {
        return waitdelivery_num;
    }

    public void setWaitdelivery_num(int waitdelivery_num) {
        this.waitdelivery_num = waitdelivery_num;
    }

    public int getWaitreceived_num() {
        return waitreceived_num;
    }

    public void setWaitreceived_num(int waitreceived_num) {
        this.waitreceived_num = waitreceived_num;
    }

    public int getReturn_num() {
        return return_num;
    }

    public void setReturn_num(int return_num) {
        this.return_num = return_num;
    }
}
