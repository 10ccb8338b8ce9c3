/*
 * Holds one goods card of a list. Most fields are read-only, with two mutable pieces of state:
 * is_collect, the favourite flag, and checked, a selection flag.
 */
package com.telbetix.hs.bean;

/**
 * One goods card of a list.
 */
public class GoodsListBean {
    private int goods_id;
    private String goods_name;
    private String thumb_image;
    private String goods_price;
    private String goods_ship_price;
    private int goods_sales;
    private int is_collect;
    private int is_limit;
    private int limit_num;
    private boolean checked;

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getThumb_image() {
        return thumb_image;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_ship_price() {
        return goods_ship_price;
    }

    public int getGoods_sales() {
        return goods_sales;
    }

    public int getIs_collect() {
        return is_collect;
    }

    /**
     * Changes the favourite flag in place. Like the other is_ fields, it is an int rather than a
     * boolean.
     */
    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIs_limit() {
        return is_limit;
    }

    public int getLimit_num() {
        return limit_num;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
