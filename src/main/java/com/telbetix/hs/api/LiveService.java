/*
 * Declares the live-room calls: listing current and past broadcasts and their goods, liking and
 * unliking, and entering and leaving a room. All are form-encoded POSTs. Paging goes as page and
 * pageSize strings, so callers format the numbers themselves. Like and cancel both return
 * LiveLikeBean, so one response handler fits both. Past-broadcast goods are keyed by
 * live_history_id rather than live_id.
 */
package com.telbetix.hs.api;

import com.telbetix.hs.bean.LiveEnterBean;
import com.telbetix.hs.bean.LiveGoodsListBean;
import com.telbetix.hs.bean.LiveLikeBean;
import com.telbetix.hs.bean.LiveListBean;
import com.telbetix.hs.bean.LivePastGoodsListBean;
import com.telbetix.hs.bean.LiveQuitBean;
import com.telbetix.hs.bean.PastListBean;
import com.telbetix.hs.network.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Enter and quit are independent requests keyed by live_id. Nothing in this interface pairs them,
 * so any matching quit has to be issued by the caller.
 */
public interface LiveService {

    /**
     * 直播列表
     */
    @FormUrlEncoded
    @POST(HostUrl.LIVE_LIST)
    Observable<BaseBean<List<LiveListBean>>> liveList(@Field("page") String page, @Field("pageSize") String pageSize);

    /**
     * 直播商品列表
     */
    @FormUrlEncoded
    @POST(HostUrl.LIVE_GOODSLIST)
    Observable<BaseBean<LiveGoodsListBean>> liveGoodsList(@Field("live_id") String live_id, @Field("page") String page, @Field("pageSize") String pageSize);

    /**
     * 直播点赞
     */
    @FormUrlEncoded
    @POST(HostUrl.LIVE_LIKE)
    Observable<BaseBean<LiveLikeBean>> liveLike(@Field("live_id") String live_id);

    /**
     * 取消点赞
     */
    @FormUrlEncoded
    @POST(HostUrl.LIVE_CANCLE)
    Observable<BaseBean<LiveLikeBean>> liveLikeCancel(@Field("live_id") String live_id);

    /**
     * 进入直播间
     */
    @FormUrlEncoded
    @POST(HostUrl.LIVE_ENTER)
    Observable<BaseBean<LiveEnterBean>> liveEnter(@Field("live_id") String live_id);

    /**
     * 退出直播
     */
    @FormUrlEncoded
    @POST(HostUrl.LIVE_QUIT)
    Observable<BaseBean<LiveQuitBean>> liveQuit(@Field("live_id") String live_id);

    /**
     * 直播历史列表
     */
    @FormUrlEncoded
    @POST(HostUrl.LIVE_PAST_LIST)
    Observable<BaseBean<List<PastListBean>>> pastList(@Field("page") String page, @Field("pageSize") String pageSize);

    /**
     * 直播历史商品列表
     */
    @FormUrlEncoded
    @POST(HostUrl.LIVE_PAST_GOODSLIST)
    Observable<BaseBean<LivePastGoodsListBean>> livePastGoodsList(@Field("live_history_id") String live_history_id, @Field("page") String page, @Field("pageSize") String pageSize);

}
