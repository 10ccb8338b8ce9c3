/*
 * Declares the shopping-cart calls as a Retrofit interface, each returning an RxJava Observable of
 * a BaseBean wrapper with the paths taken from HostUrl constants. The calls cover counting, adding
 * one spec or a batch, listing, recommendations, editing and deleting. Only the methods that send
 * @Field values carry @FormUrlEncoded, because Retrofit rejects form encoding on a method with no
 * fields.
 */
package com.telbetix.hs.api;

import com.telbetix.hs.bean.GoodsCartCountBean;
import com.telbetix.hs.bean.GoodsCartListBean;
import com.telbetix.hs.bean.GoodsListBean;
import com.telbetix.hs.network.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GoodsCartService {

    @POST(HostUrl.GOODSCART_COUNT)
    Observable<BaseBean<GoodsCartCountBean>> goodsCartCount();

    @FormUrlEncoded
    @POST(HostUrl.GOODSCART_ADD)
    Observable<BaseBean<String>> goodsCartAdd(@Field("sku_id") String sku_id, @Field("num") int num);

    /**
     * car	string	规格商品id&数量
     * 例如：2&2,3&4,5&1
     * 用法：所有加入购物车的商品规格id并且以&连接对应的数量后在用逗号拼接起来
     *
     * @param car
     * @return
     */
    @FormUrlEncoded
    @POST(HostUrl.GOODSCART_BATCH_CARADD)
    Observable<BaseBean<String>> goodsCartAddBatch(@Field("car") String car);

    @POST(HostUrl.GOODSCART_LIST)
    Observable<BaseBean<List<GoodsCartListBean>>> goodsCartList();

    @POST(HostUrl.GOODSCART_HOTSTYLE)
    Observable<BaseBean<List<GoodsListBean>>> goodsCartHotStyle();

    /**
     * The num int is sent as its decimal text; car_id and sku_id together pick the entry, while
     * delete below is keyed by sku_id alone.
     */
    @FormUrlEncoded
    @POST(HostUrl.GOODSCART_EDIT)
    Observable<BaseBean<String>> goodsCartEdit(@Field("car_id") String car_id, @Field("sku_id") String sku_id, @Field("num") int num);

    @FormUrlEncoded
    @POST(HostUrl.GOODSCART_DELETE)
    Observable<BaseBean<String>> goodsCartDelete(@Field("sku_id") String sku_id);


}
