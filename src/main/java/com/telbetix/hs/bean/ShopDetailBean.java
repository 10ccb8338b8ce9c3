/*
 * Read-only data for a shop page: one info block for the header and one list of goods. Only
 * GoodsBean's is_collect has a setter, so a goods collect toggle can update a row in place without
 * a reload.
 */
package com.telbetix.hs.bean;

import java.util.List;

/**
 * A shop's header data and a page of its goods.
 */
public class ShopDetailBean {
    private InfoBean info;
    /**
     * Null when no value was set; it holds only the goods sent with this response.
     */
    private List<GoodsBean> goods;

    public InfoBean getInfo() {
        return info;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * The shop; merchant_label 1-3 picks its badge.
     */
    public static class InfoBean {
        private String merchant_name;
        private String merchant_logo;
        /**
         * merchant_label is an int code that reads as 0 when no value was set, and 0 falls outside
         * the 1-3 badge range.
         */
        private int merchant_label;
        /**
         * is_collect and collect_num are separate fields with no setters, so a collect toggle on
         * the shop does not update either one here.
         */
        private int is_collect;
        private int collect_num;
        private String background_image;
        private String introduction;

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getMerchant_logo() {
            return merchant_logo;
        }

        public int getMerchant_label() {
            return merchant_label;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public int getCollect_num() {
            return collect_num;
        }

        public String getBackground_image() {
            return background_image;
        }

        public String getIntroduction() {
            return introduction;
        }
    }

    /**
     * One goods of the shop.
     */
    public static class GoodsBean {
        private int goods_id;
        private String goods_name;
        private String thumb_image;
        private String goods_price;
        private int goods_sales;
        /**
         * An int flag that reads as 0 when no value was set.
         */
        private int is_collect;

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

        public int getGoods_sales() {
            return goods_sales;
        }

        public int getIs_collect() {
            return is_collect;
        }

        /**
         * The only setter in this class, used to flip a goods row's collect state locally.
         */
        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }
    }
}
