/*
 * A single parameterless POST to a literal goods-list path, returning a list of GoodsBean.
 */
package com.telbetix.hs.api;

import com.telbetix.hs.bean.GoodsBean;
import com.telbetix.hs.network.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

public interface TestService {
    @POST("App/Goods/goodsList")
    Observable<BaseBean<List<GoodsBean>>> getData();
}
