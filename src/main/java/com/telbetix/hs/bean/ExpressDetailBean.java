/*
 * Holds shipment tracking data for an order as plain fields with getters and setters. It has the
 * express company name, the express and order serial numbers, a thumbnail, a goods count, the com,
 * nu and ischeck strings, and a list of ExpressItemBean entries.
 */
package com.telbetix.hs.bean;

import java.util.List;

public class ExpressDetailBean {
    private String com;
    private String express_company;
    private String express_sn;
    private String order_sn;
    private String thumb;
    /**
     * The goods count is a String rather than a number, so callers must parse it before doing any
     * arithmetic or comparison.
     */
    private String goodsCount;
    private String nu;
    private String ischeck;
    /**
     * Stays null if it is never set. getData returns the stored list itself rather than a copy, so
     * changes made through it change this bean.
     */
    private List<ExpressItemBean> data;

    public String getExpress_company() {
        return express_company;
    }

    public void setExpress_company(String express_company) {
        this.express_company = express_company;
    }

    public String getExpress_sn() {
        return express_sn;
    }

    public void setExpress_sn(String express_sn) {
        this.express_sn = express_sn;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getNu() {
        return nu;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public String getIscheck() {
        return ischeck;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public List<ExpressItemBean> getData() {
        return data;
    }

    public void setData(List<ExpressItemBean> data) {
        this.data = data;
    }
}
