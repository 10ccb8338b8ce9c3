/*
 * Holds the cart goods of one merchant: the merchant's id and name, plus its rows in data, each a
 * DataBean. The group and each row carry their own checked flag with a setter. Nothing here links
 * the two levels, so setting a group's flag leaves its rows unchanged unless the caller sets each
 * row too.
 */
package com.telbetix.hs.bean;

import java.util.List;

/**
 * The cart goods of one merchant.
 */
public class GoodsCartListBean {
    private int merchant_id;
    private String merchant_name;
    /**
     * Never initialised here, so it stays null unless it is set when the bean is built.
     */
    private List<DataBean> data;
    private boolean checked;

    public int getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public List<DataBean> getData() {
        return data;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * One cart row: a goods spec (sku) and its quantity.
     */
    public static class DataBean {
        private int car_id;
        private int goods_id;
        private int sku_id;
        /**
         * Repeats the group's merchant_id on each row. The two are separate fields, and nothing
         * here checks that they match.
         */
        private int merchant_id;
        private String goods_name;
        private String thumb_image;
        /**
         * The price is kept as text, so a row total needs parsing first; for example, "19.90" with
         * num 3 gives 59.70.
         */
        private String goods_price;
        private int goods_sales;
        private int num;
        private String spec_key;
        private String spec_key_name;
        private boolean checked;

        public int getCar_id() {
            return car_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public int getSku_id() {
            return sku_id;
        }

        public int getMerchant_id() {
            return merchant_id;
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

        public int getNum() {
            return num;
        }

        public String getSpec_key() {
            return spec_key;
        }

        public String getSpec_key_name() {
            return spec_key_name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
