/*
 * Passes the parameter map unchanged to the special service's everyDayNew call and composes the
 * result with a NetworkTransformer built on mView; the caller subscribes.
 */
package com.telbetix.hs.ui.special.everydaynew;

import com.telbetix.hs.bean.GoodsListBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.dorrivex.baselibrary.base.BasePresenter;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class EveryDayNewPresenter extends BasePresenter {
    public Observable<List<GoodsListBean>> getEveryDayNewData(Map<String,String> params) {
        return RetrofitClient.getSpecialService()
                .everyDayNew(params)
                .compose(new NetworkTransformer<>(mView));
    }
}
