package com.telbetix.hs.bean;

import java.util.List;

/**
 * A page of the goods of a live.
 */
public class LiveGoodsListBean {
    /**
     * This is one page, so goods_count can be larger than goods_list.size().
     */
    private int goods_count;
    private List<LiveEnterBean.GoodsBean> goods_list;

    public int getGoods_count() {
        return goods_count;
    }

    public List<LiveEnterBean.GoodsBean> getGoods_list() {
        return goods_list;
    }
}
