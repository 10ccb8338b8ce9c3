/*
 * Wraps the two service calls used by the hot-sale screen, the paged and sorted goods list and the
 * banner ads. Each is passed through NetworkTransformer tied to this presenter's view.
 */
package com.telbetix.hs.ui.special.hotsale;

import com.telbetix.hs.bean.AdListBean;
import com.telbetix.hs.bean.GoodsListBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.dorrivex.baselibrary.base.BasePresenter;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class HotSalePresenter extends BasePresenter {
    /**
     * 热销商品
     */
    public Observable<List<GoodsListBean>> getHotGoodsData(Map<String, String> map, boolean showProgressBar) {
        // showProgressBar is passed on, so the caller decides whether this load shows the loading
        // indicator.
        return RetrofitClient.getSpecialService().hotGoods(map)
                .compose(new NetworkTransformer<>(mView, showProgressBar));
    }

    public Observable<List<AdListBean>> getAd(String type) {
        // Uses the transformer's single-argument form, without the progress flag.
        return RetrofitClient.getSpecialService().getAd(type)
                .compose(new NetworkTransformer<>(mView));
    }
}
