/*
 * Builds the collection requests: a paged list, an add and a delete for each of goods, shops and
 * live sessions. Each method takes the Observable from RetrofitClient.getUserService() and
 * composes a new NetworkTransformer bound to mView, and the caller subscribes to the result. List
 * requests pass the caller's isShowDialog through, while add and delete always pass false.
 */
package com.telbetix.hs.ui.mine.collection;

import com.telbetix.hs.bean.CollectLiveListBean;
import com.telbetix.hs.bean.GoodsListBean;
import com.telbetix.hs.bean.ShopListBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.dorrivex.baselibrary.base.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

public class CollectionPresenter extends BasePresenter {
    /**
     * pageNum and pageSize are the string forms of the fragment's page counters and go to the
     * service unchanged.
     */
    public Observable<List<GoodsListBean>> collectGoodsList(String pageNum, String pageSize, boolean isShowDialog) {
        return RetrofitClient.getUserService().collectGoodsList(pageNum, pageSize)
                .compose(new NetworkTransformer<List<GoodsListBean>>(mView, isShowDialog));
    }

    public Observable<String> addCollectGoods(String goodsId) {
        return RetrofitClient.getUserService().addCollectGoods(goodsId)
                .compose(new NetworkTransformer<String>(mView, false));
    }

    /**
     * goodsId is the string form of the goods id; the fragment reloads its list only when this
     * request reaches onSuccess in its RxCallback.
     */
    public Observable<String> deleteCollectGoods(String goodsId) {
        return RetrofitClient.getUserService().deleteCollectGoods(goodsId)
                .compose(new NetworkTransformer<String>(mView, false));
    }

    public Observable<List<ShopListBean>> collectShopList(String pageNum, String pageSize, boolean isShowDialog) {
        return RetrofitClient.getUserService().collectShopList(pageNum, pageSize)
                .compose(new NetworkTransformer<List<ShopListBean>>(mView, isShowDialog));
    }

    public Observable<String> addCollectShop(String shopId) {
        return RetrofitClient.getUserService().addCollectShop(shopId)
                .compose(new NetworkTransformer<String>(mView, false));
    }

    /**
     * Same shape as deleteCollectGoods, keyed by the merchant id as a string.
     */
    public Observable<String> deleteCollectShop(String shopId) {
        return RetrofitClient.getUserService().deleteCollectShop(shopId)
                .compose(new NetworkTransformer<String>(mView, false));
    }

    public Observable<List<CollectLiveListBean>> collectLiveList(String pageNum, String pageSize, boolean isShowDialog) {
        return RetrofitClient.getUserService().collectLiveList(pageNum, pageSize)
                .compose(new NetworkTransformer<List<CollectLiveListBean>>(mView, isShowDialog));
    }

    public Observable<String> addCollectLive(String liveId) {
        return RetrofitClient.getUserService().addCollectLive(liveId)
                .compose(new NetworkTransformer<String>(mView, false));
    }

    public Observable<String> deleteCollectLive(String liveId) {
        return RetrofitClient.getUserService().deleteCollectLive(liveId)
                .compose(new NetworkTransformer<String>(mView, false));
    }
}
