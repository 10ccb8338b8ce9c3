/*
 * Holds one shop's id, name, cover and sign. There are no setters and no constructor arguments, so
 * these private snake_case fields can only be filled by reflection, such as a JSON parser matching
 * them by name.
 */
package com.telbetix.hs.bean;

/**
 * One shop of a list.
 */
public class ShopListBean {
    private int merchant_id;
    private String merchant_name;
    private String merchant_cover;
    private String merchant_sign;

    public int getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getMerchant_cover() {
        return merchant_cover;
    }

    public String getMerchant_sign() {
        return merchant_sign;
    }
}
