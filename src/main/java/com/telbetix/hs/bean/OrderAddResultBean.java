package com.telbetix.hs.bean;

/**
 * Answer to placing an order: the new order id.
 */
public class OrderAddResultBean {
    private String order_id;

    /**
     * Null when the answer carries no order_id. There is no setter, so the value can only come
     * from the answer.
     */
    public String getOrder_id() {
        return order_id;
    }
}
