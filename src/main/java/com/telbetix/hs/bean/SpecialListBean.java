/*
 * Read-only model of a special and its goods strip, built on CommonMutiItemEntity. A special
 * carries its id, title, cover and end time. Each nested GoodsBean carries a thumbnail, a price
 * kept as text and a sales count.
 */
package com.telbetix.hs.bean;

import java.util.List;

/**
 * One special (sale event) with a strip of its goods; end_time in seconds.
 */
public class SpecialListBean extends CommonMutiItemEntity {
    private int special_id;
    private String title;
    private String cover_image;
    /**
     * Stored in seconds, so multiply by 1000 before comparing it with a millisecond clock.
     */
    private long end_time;
    private List<GoodsBean> goods;

    public int getSpecial_id() {
        return special_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_image() {
        return cover_image;
    }

    public long getEnd_time() {
        return end_time;
    }

    public List<GoodsBean> getGoods() {
        // Returns the held list itself, so a caller that changes it changes this bean's goods.
        return goods;
    }

    /**
     * One goods of the strip.
     */
    public static class GoodsBean {
        private String thumb_image;
        /**
         * Kept as the text received rather than parsed, so any formatting in it is shown
         * unchanged.
         */
        private String goods_price;
        private int goods_sales;

        public String getThumb_image() {
            return thumb_image;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public int getGoods_sales() {
            return goods_sales;
        }
    }
}
