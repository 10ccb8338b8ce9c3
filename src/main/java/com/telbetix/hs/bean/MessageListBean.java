/*
 * Holds one message: a title, summary, image, time and jump_id, plus a list of goods for messages
 * about an order. The nested GoodsBean belongs to this class and differs from the other GoodsBean
 * types. It carries the order number, spec text, price and quantity of one ordered goods. Every
 * field is read-only.
 */
package com.telbetix.hs.bean;

import java.util.List;

/**
 * One message; order messages carry their goods.
 */
public class MessageListBean {
    private String title;
    private String summary;
    private String image;
    private long add_time;
    private int jump_id;
    /**
     * Never initialised here, so it stays null unless it is filled when the bean is built.
     */
    private List<GoodsBean> goods;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getImage() {
        return image;
    }

    public long getAdd_time() {
        return add_time;
    }

    public int getJump_id() {
        return jump_id;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * One goods of the order a message is about.
     */
    public static class GoodsBean {
        private String order_sn;
        private String goods_name;
        private String thumb_image;
        private String price;
        private String spec_key_name;
        private int num;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getThumb_image() {
            return thumb_image;
        }

        public String getPrice() {
            return price;
        }

        public String getSpec_key_name() {
            return spec_key_name;
        }

        public int getNum() {
            return num;
        }
    }
}
