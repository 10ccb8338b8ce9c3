/*
 * Holds the live room as it is entered. That covers the live's id, name, cover and chat room id,
 * its merchant, the watch and like counters, the viewer's like and favourite flags, and the goods
 * on show. The nested GoodsBean is a small goods card that LiveGoodsListBean's pages also reuse.
 * Every field is read-only, so updated counters come from a new object.
 */
package com.telbetix.hs.bean;

import java.util.List;

/**
 * The live room as it is entered: the live, its merchant, counters and goods.
 */
public class LiveEnterBean {
    private int live_id;
    private String live_name;
    private String live_cover;
    private String chat_room_id;
    private int merchant_id;
    private String merchant_name;
    private String logo;
    private int watch_num;
    private int like_num;
    private int is_like;
    private int is_collect;
    private List<GoodsBean> goods;

    public int getLive_id() {
        return live_id;
    }

    public String getLive_name() {
        return live_name;
    }

    public String getLive_cover() {
        return live_cover;
    }

    public String getChat_room_id() {
        return chat_room_id;
    }

    public int getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getLogo() {
        return logo;
    }

    public int getWatch_num() {
        return watch_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * One goods of the live.
     */
    public static class GoodsBean {
        /**
         * This class is LiveEnterBean.GoodsBean, separate from the top-level GoodsBean; it adds a
         * thumbnail and a price as text.
         */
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
