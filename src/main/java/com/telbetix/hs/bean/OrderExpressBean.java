/*
 * Read-only tracking data for one order's parcel; the fields have no setters, and data holds the
 * individual tracking entries.
 */
package com.telbetix.hs.bean;

import java.util.List;

/**
 * Tracking of an order's parcel; ischeck "1" = delivered.
 */
public class OrderExpressBean {
    private String order_sn;
    private int goodsCount;
    private String express_company;
    private String express_sn;
    private String thumb_image;
    /**
     * ischeck is text, so compare it with "1" as a string; a null value is not "1".
     */
    private String ischeck;
    /**
     * Null when no value was set.
     */
    private List<ExpressItemBean> data;

    public String getOrder_sn() {
        return order_sn;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public String getExpress_company() {
        return express_company;
    }

    public String getExpress_sn() {
        return express_sn;
    }

    public String getThumb_image() {
        return thumb_image;
    }

    public String getIscheck() {
        return ischeck;
    }

    public List<ExpressItemBean> getData() {
        return data;
    }
}
