/*
 * Read-only start data for an after-sale request: the largest refundable amount, the reason texts
 * to offer, and the goods lines involved.
 */
package com.telbetix.hs.bean;

import java.util.List;

/**
 * What an after-sale request starts from: goods, reasons and the most money back.
 */
public class OrderRefundIndexBean {
    /**
     * A string, so parse it before checking an entered amount against it; null when absent.
     */
    private String max_money;
    /**
     * Plain reason texts with no ids, so a choice can only be sent back as its text or its index.
     */
    private List<String> order_refund_reason;
    private List<GoodsListBean> goodsList;

    public String getMax_money() {
        return max_money;
    }

    public List<String> getOrder_refund_reason() {
        return order_refund_reason;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * One goods of the request.
     */
    public static class GoodsListBean {
        private String goods_name;
        private String thumb_image;
        private String spec_key_name;
        /**
         * Each line carries total_price, not a unit price as in the other order goods lines.
         */
        private String total_price;

        public String getGoods_name() {
            return goods_name;
        }

        public String getThumb_image() {
            return thumb_image;
        }

        public String getSpec_key_name() {
            return spec_key_name;
        }

        public String getTotal_price() {
            return total_price;
        }
    }
}
