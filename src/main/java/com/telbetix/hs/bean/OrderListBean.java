/*
 * One order row for a list screen, holding read-only summary fields and a list of its goods lines.
 * Its nested GoodsListBean has the same simple name as OrderDetailBean.GoodsListBean but different
 * fields and no Parcel support, so imports must pick the right one.
 */
package com.telbetix.hs.bean;

import java.util.List;

/**
 * One order of a list.
 */
public class OrderListBean {
    private String id;
    private String order_sn;
    /**
     * An int code next to status_text; it reads as 0 when no value was set.
     */
    private int status;
    private String status_text;
    private String merchant_name;
    private String merchant_logo;
    private long add_time;
    /**
     * Kept apart from goodsList, so it need not match the list size.
     */
    private int goodsCount;
    private String total_price;
    /**
     * Null, not empty, when no value was set.
     */
    private List<GoodsListBean> goodsList;

    public String getId() {
        return id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getMerchant_logo() {
        return merchant_logo;
    }

    public long getAdd_time() {
        return add_time;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public String getTotal_price() {
        return total_price;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * One goods of the order.
     */
    public static class GoodsListBean {
        private int goods_id;
        private int sku_id;
        private int num;
        private String goods_name;
        private String thumb_image;
        private String spec_key_name;
        private String price;
        /**
         * is_limit, limit_num and goods_sales are plain ints that default to 0 when no value was
         * set, so a 0 limit_num cannot be told apart from an absent one here.
         */
        private int is_limit;
        private int limit_num;
        private int goods_sales;

        public int getGoods_id() {
            return goods_id;
        }

        public int getSku_id() {
            return sku_id;
        }

        public int getNum() {
            return num;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getThumb_image() {
            return thumb_image;
        }

        public String getSpec_key_name() {
            return spec_key_name;
        }

        public String getPrice() {
            return price;
        }

        public int getIs_limit() {
            return is_limit;
        }

        public int getLimit_num() {
            return limit_num;
        }

        public int getGoods_sales() {
            return goods_sales;
        }
    }
}
