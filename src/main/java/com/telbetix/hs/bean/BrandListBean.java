package com.telbetix.hs.bean;

/**
 * One brand of the filter list.
 */
public class BrandListBean {
    /**
     * The id identifies the brand, and the name is the text shown for it.
     */
    private int brand_id;
    private String brand_name;

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }
}
