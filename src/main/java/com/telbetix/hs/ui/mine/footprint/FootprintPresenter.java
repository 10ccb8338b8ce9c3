/*
 * Presenter that builds the footprint list and delete requests on the user service and wraps each
 * in NetworkTransformer bound to the presenter's view. Callers subscribe to the returned
 * Observables.
 */
package com.telbetix.hs.ui.mine.footprint;

import com.telbetix.hs.bean.GoodsListBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.dorrivex.baselibrary.base.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

public class FootprintPresenter extends BasePresenter {
    /**
     * Forwards showProgressBar, so refreshes can skip the progress indicator.
     */
    public Observable<List<GoodsListBean>> footPrintList(String page, String pageSize, boolean showProgressBar) {
        return RetrofitClient.getUserService()
                .footPrintList(page, pageSize)
                .compose(new NetworkTransformer<>(mView, showProgressBar));
    }

    /**
     * Deletes the comma-joined goods ids.
     */
    public Observable<String> deleteFootPrint(String goods_id) {
        // Uses the transformer's view-only constructor, so this call passes no progress-bar flag.
        return RetrofitClient.getUserService()
                .deleteFootPrint(goods_id)
                .compose(new NetworkTransformer<>(mView));
    }
}
