/*
 * Holds the order about to be placed: one address, one coupon list for the whole order, and one
 * goods row per merchant. The top level is read-only, while the coupon's selected flag and each
 * merchant row's current_* fields have setters, so the screen writes the buyer's choices back into
 * these objects. A coupon list shared by all merchant rows means a coupon marked selected is seen
 * as selected by every row that reads the list.
 */
package com.telbetix.hs.bean;

import java.util.List;

/**
 * The order to be placed: address, usable coupons and the goods per merchant.
 */
public class OrderPreviewBean {
    private AddressListBean address;
    /**
     * One list for the whole order, not per merchant; null when no value was set.
     */
    private List<CouponListBean> couponList;
    /**
     * One entry per merchant, each with its own shipping options and goods lines.
     */
    private List<GoodsListBean> goodsList;

    public AddressListBean getAddress() {
        return address;
    }

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * One usable coupon; selected marks it taken by a merchant row.
     */
    public static class CouponListBean {
        private String id;
        private String coupon_name;
        /**
         * coupon_money and cond_price are strings and must be parsed before comparing a merchant
         * total with cond_price or subtracting coupon_money.
         */
        private String coupon_money;
        private String cond_price;
        /**
         * Defaults to false; setSelected is the only writer here, so clearing a previous choice
         * must be done by the caller.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public String getCond_price() {
            return cond_price;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * The goods of one merchant and the buyer's choices for them (current_*).
     */
    public static class GoodsListBean {
        private int merchant_id;
        private String merchant_name;
        private String logo;
        /**
         * goods_total_num and goods_total_price are set from outside and are not computed from
         * data here.
         */
        private int goods_total_num;
        private String goods_total_price;
        /**
         * Null when no value was set, so check before offering a shipping choice.
         */
        private List<ShipmentListBean> shipmentList;
        private List<DataBean> data;
        /**
         * current_express_price and current_coupon_price are doubles that start at 0.0 and change
         * only through their setters, while total_money is a string; converting between them is
         * left to the caller.
         */
        private double current_express_price;
        private double current_coupon_price;
        /**
         * total_money has a setter but nothing here updates it when the express or coupon price
         * changes, so it must be set again after either change.
         */
        private String total_money;
        /**
         * The chosen coupon, shipping and package ids are null until a setter is called, so null
         * means no choice has been made.
         */
        private String current_couponid;
        private String current_expressid;
        private String current_package_name;
        private String current_packageid;
        /**
         * current_remark is null until set and is kept per merchant row.
         */
        private String current_remark;

        public int getMerchant_id() {
            return merchant_id;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getLogo() {
            return logo;
        }

        public int getGoods_total_num() {
            return goods_total_num;
        }

        public String getGoods_total_price() {
            return goods_total_price;
        }

        public List<ShipmentListBean> getShipmentList() {
            return shipmentList;
        }

        public List<DataBean> getData() {
            return data;
        }

        public double getCurrent_express_price() {
            return current_express_price;
        }

        public void setCurrent_express_price(double current_express_price) {
            this.current_express_price = current_express_price;
        }

        public double getCurrent_coupon_price() {
            return current_coupon_price;
        }

        public void setCurrent_coupon_price(double current_coupon_price) {
            this.current_coupon_price = current_coupon_price;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getCurrent_couponid() {
            return current_couponid;
        }

        public void setCurrent_couponid(String current_couponid) {
            this.current_couponid = current_couponid;
        }

        public String getCurrent_expressid() {
            return current_expressid;
        }

        public void setCurrent_expressid(String current_expressid) {
            this.current_expressid = current_expressid;
        }

        public String getCurrent_package_name() {
            return current_package_name;
        }

        public void setCurrent_package_name(String current_package_name) {
            this.current_package_name = current_package_name;
        }

        public String getCurrent_packageid() {
            return current_packageid;
        }

        public void setCurrent_packageid(String current_packageid) {
            this.current_packageid = current_packageid;
        }

        public String getCurrent_remark() {
            return current_remark;
        }

        public void setCurrent_remark(String current_remark) {
            this.current_remark = current_remark;
        }

        /**
         * One shipping option and its price.
         */
        public static class ShipmentListBean {
            /**
             * The id is an int while current_expressid is a string, so storing a choice needs a
             * conversion such as String.valueOf(id).
             */
            private int id;
            private String name;
            /**
             * The option's price, kept as a string; parse it before storing it with
             * setCurrent_express_price.
             */
            private String shipment;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getShipment() {
                return shipment;
            }
        }

        /**
         * One goods line.
         */
        public static class DataBean {
            private String goods_name;
            private String thumb_image;
            private String goods_price;
            private String spec_key_name;
            /**
             * num is the quantity of this line; it reads as 0 when no value was set.
             */
            private int num;

            public String getGoods_name() {
                return goods_name;
            }

            public String getThumb_image() {
                return thumb_image;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getSpec_key_name() {
                return spec_key_name;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
