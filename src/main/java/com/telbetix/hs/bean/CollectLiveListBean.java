/*
 * Holds one favourite live for a list: the live's id, name, cover and total watch count, plus its
 * merchant's logo and name. It is read-only, with no setters and no parcel support.
 */
package com.telbetix.hs.bean;

/**
 * One favourite live.
 */
public class CollectLiveListBean {
    private int live_id;
    private String live_name;
    private String live_cover;
    private int cumulative_watch_num;
    private String logo;
    private String merchant_name;

    public int getLive_id() {
        return live_id;
    }

    public String getLive_name() {
        return live_name;
    }

    public String getLive_cover() {
        return live_cover;
    }

    public int getCumulative_watch_num() {
        return cumulative_watch_num;
    }

    public String getLogo() {
        return logo;
    }

    public String getMerchant_name() {
        return merchant_name;
    }
}
