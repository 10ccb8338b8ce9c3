/*
 * Holds the goods of a replay: a count and a list of nested goods cards.
 */
package com.telbetix.hs.bean;

import java.util.List;

/**
 * The goods shown in a replay.
 */
public class LivePastGoodsListBean {
    private int goods_count;
    /**
     * This is the nested LivePastGoodsListBean.GoodsListBean, which shadows the top-level
     * GoodsListBean in this file; it keeps only id, name, thumbnail and price.
     */
    private List<GoodsListBean> goods_list;

    public int getGoods_count() {
        return goods_count;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    /**
     * One goods of the replay.
     */
    public static class GoodsListBean {
        private int goods_id;
        private String goods_name;
        private String thumb_image;
        private String goods_price;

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
    }
}
