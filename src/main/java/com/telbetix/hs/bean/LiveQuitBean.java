package com.telbetix.hs.bean;

/**
 * Counters of the live when the viewer leaves.
 */
public class LiveQuitBean {
    /**
     * Counts at leave time. They can differ from those in LiveEnterBean.
     */
    private int watch_num;
    private int like_num;

    public int getWatch_num() {
        return watch_num;
    }

    public int getLike_num() {
        return like_num;
    }
}
