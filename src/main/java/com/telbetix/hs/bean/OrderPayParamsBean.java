package com.telbetix.hs.bean;

/**
 * What an order is paid with: charge type "1" WeChat, "2" Alipay.
 */
public class OrderPayParamsBean {
    /**
     * The fields are public as well as settable, so both routes set the same values. They are
     * plain strings, for example "2" for Alipay.
     */
    public String order_id;
    public String charge_type;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setCharge_type(String charge_type) {
        this.charge_type = charge_type;
    }
}
