/*
 * Read-only row for an order that has after-sale goods, with a summary and its goods lines. Unlike
 * OrderListBean it has no numeric status, only status_text.
 */
package com.telbetix.hs.bean;

import java.util.List;

/**
 * One order with after-sale goods.
 */
public class OrderRefundListBean {
    private String id;
    private String order_sn;
    private String status_text;
    private String merchant_name;
    private String merchant_logo;
    /**
     * goodsCount is a separate field, so nothing here ties it to goodsList.size().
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

    public String getStatus_text() {
        return status_text;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getMerchant_logo() {
        return merchant_logo;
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
        /**
         * This GoodsListBean has the same simple name as those in the other order classes but only
         * four fields, so imports must name the right one.
         */
        private String goods_name;
        private String thumb_image;
        private String spec_key_name;
        private String price;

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
    }
}
