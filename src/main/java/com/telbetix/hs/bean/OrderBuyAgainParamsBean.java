package com.telbetix.hs.bean;

/**
 * Holds a sku id string and an int quantity as public fields.
 */
public class OrderBuyAgainParamsBean {

    public String sku_id;
    public int num;
}
