/*
 * Holds one coupon: its name, its amount and spend threshold as strings, and its validity window
 * as two long times. The class only stores these values and does no checks or arithmetic on them.
 */
package com.telbetix.hs.bean;

/**
 * One coupon of the card vouchers; times in seconds, 0 = no limit.
 */
public class CouponListBean {
    private String coupon_name;
    private String coupon_money;
    private String cond_price;
    private long start_time;
    private long end_time;

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getCond_price() {
        return cond_price;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }
}
