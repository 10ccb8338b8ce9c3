/*
 * Holds a goods id and name as read-only values, with no setters.
 */
package com.telbetix.hs.bean;

/**
 * A goods id and name.
 */
public class GoodsBean {
    private int goods_id;
    private String goods_name;

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }
}
