/*
 * Builds the shop detail request from the given parameter map and wraps it with a
 * NetworkTransformer that receives the view and the progress-bar flag.
 */
package com.telbetix.hs.ui.special.shopdetail;

import com.telbetix.hs.bean.ShopDetailBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.dorrivex.baselibrary.base.BasePresenter;

import io.reactivex.Observable;

import java.util.Map;

public class ShopDetailPresenter extends BasePresenter {


    public Observable<ShopDetailBean> shopDetail(Map<String, String> map, boolean showProgressBar) {
        return RetrofitClient.getSpecialService()
                .shopDetail(map)
                .compose(new NetworkTransformer<ShopDetailBean>(mView, showProgressBar));
    }
}
