/*
 * Describes one live stream entry: its id, name, cover, status, merchant name, logo and id, chat
 * room id, like and watch counts, show time, current goods id, model string and a list of
 * GoodsBean items. Both classes are plain field holders with matching getters and setters. The
 * Gson SerializedName annotation shows that JSON keys are mapped onto these fields, and they match
 * the field names except for goods_idX.
 */
package com.telbetix.hs.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveListBean {
    private int live_id;
    private String live_name;
    private String live_cover;
    private int status;
    private String merchant_name;
    private String logo;
    private String chat_room_id;
    private int like_num;
    /**
     * goods_id is a String, while current_goods_id and each GoodsBean id are ints. Matching them
     * needs a conversion; for example, "12" must be parsed before it equals current_goods_id 12.
     */
    private String goods_id;
    private int watch_num;
    private int show_time;
    private int merchant_id;
    private int current_goods_id;
    private String model;
    /**
     * Stays null when it is never set. getGoods hands out the stored list itself, not a copy.
     */
    private List<GoodsBean> goods;

    public int getLive_id() {
        return live_id;
    }

    public void setLive_id(int live_id) {
        this.live_id = live_id;
    }

    public String getLive_name() {
        return live_name;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }

    public String getLive_cover() {
        return live_cover;
    }

    public void setLive_cover(String live_cover) {
        this.live_cover = live_cover;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getChat_room_id() {
        return chat_room_id;
    }

    public void setChat_room_id(String chat_room_id) {
        this.chat_room_id = chat_room_id;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public int getWatch_num() {
        return watch_num;
    }

    public void setWatch_num(int watch_num) {
        this.watch_num = watch_num;
    }

    public int getShow_time() {
        return show_time;
    }

    public void setShow_time(int show_time) {
        this.show_time = show_time;
    }

    public int getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(int merchant_id) {
        this.merchant_id = merchant_id;
    }

    public int getCurrent_goods_id() {
        return current_goods_id;
    }

    public void setCurrent_goods_id(int current_goods_id) {
        this.current_goods_id = current_goods_id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * Static nested class, so instances need no enclosing LiveListBean and can be created on their
     * own.
     */
    public static class GoodsBean {
        /**
         * Gson fills this field from the JSON key goods_id. Removing the annotation would make it
         * look for a goods_idX key instead, which would leave the field at 0.
         */
        @SerializedName(value = "goods_id")
        private int goods_idX;
        private String goods_name;
        private String thumb_image;
        /**
         * The price is kept as text, exactly as received, and must be parsed before any
         * arithmetic.
         */
        private String goods_price;

        public int getGoods_idX() {
            return goods_idX;
        }

        public void setGoods_idX(int goods_idX) {
            this.goods_idX = goods_idX;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getThumb_image() {
            return thumb_image;
        }

        public void setThumb_image(String thumb_image) {
            this.thumb_image = thumb_image;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }
    }
}
