/*
 * Wraps the cart endpoints of RetrofitClient's cart service for the cart screen. Each request is
 * composed with a NetworkTransformer bound to mView. getGoodsCartList flattens the per-merchant
 * response into one MySection list: a header per merchant, followed by its goods lines.
 * getCarGoodsCount subscribes itself and broadcasts the count on the EventBus tag
 * refresh_goodscart_count; the other methods return observables for the caller to subscribe to.
 */
package com.telbetix.hs.ui.shopcart;

import android.support.annotation.Nullable;

import com.telbetix.hs.bean.GoodsCartCountBean;
import com.telbetix.hs.bean.GoodsCartListBean;
import com.telbetix.hs.bean.GoodsListBean;
import com.telbetix.hs.bean.MySection;
import com.telbetix.hs.bean.ShopCartBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.utils.NumberUtil;
import com.dorrivex.baselibrary.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 目  的:购物车接口Presenter
 */
public class ShopCartPresenter extends BasePresenter {

    /**
     * 获取购物车列表
     */
    public Observable<ShopCartBean> getGoodsCartList(boolean showProgressBar) {
        return RetrofitClient.getGoodsCartService().goodsCartList()
                .compose(new NetworkTransformer<List<GoodsCartListBean>>(mView, showProgressBar))
                .map(new Function<List<GoodsCartListBean>, ShopCartBean>() {
                    @Override
                    public ShopCartBean apply(List<GoodsCartListBean> goodsCartListBeans) throws Exception {
                        ShopCartBean shopCartBean = new ShopCartBean();
                        //计算总金额

                        double totalPrice = 0.0;
                        ArrayList<MySection> sectionList = new ArrayList<>();
                        for (int i = 0; i < goodsCartListBeans.size(); i++) {
                            // The header keeps the whole merchant bean, so the header's checked
                            // flag lives on that GoodsCartListBean.
                            sectionList.add(new MySection(true, goodsCartListBeans.get(i).getMerchant_name(), goodsCartListBeans.get(i)));
                            for (int j = 0; j < goodsCartListBeans.get(i).getData().size(); j++) {
                                GoodsCartListBean.DataBean dataBean = goodsCartListBeans.get(i).getData().get(j);
                                sectionList.add(new MySection(goodsCartListBeans.get(i).getData().get(j)));
                                totalPrice += NumberUtil.mul(Double.valueOf(dataBean.getGoods_price()), dataBean.getNum());
                            }
                        }
                        shopCartBean.setSectionList(sectionList);
                        shopCartBean.setTotalPrice(String.valueOf(totalPrice));
                        return shopCartBean;
                    }
                });
    }

    /**
     * 热销款式
     */
    public Observable<List<GoodsListBean>> getHotStyleList(boolean showProgressBar) {
        return RetrofitClient.getGoodsCartService().goodsCartHotStyle()
                .compose(new NetworkTransformer<List<GoodsListBean>>(mView, showProgressBar))
                ;
    }

    /**
     * 获取购物车数量
     */
    public void getCarGoodsCount() {
        RetrofitClient.getGoodsCartService().goodsCartCount()
                .compose(new NetworkTransformer<GoodsCartCountBean>(mView, false))
                .subscribe(new RxCallback<GoodsCartCountBean>() {
                    @Override
                    public void onSuccess(@Nullable GoodsCartCountBean data) {
                        // A null response posts nothing, so listeners keep their previous count.
                        if (data != null)
                            EventBus.getDefault().post(data.getCount(), "refresh_goodscart_count");
                    }
                });
    }

    /**
     * 删除购物车中商品
     */
    public Observable<String> goodsCartDelete(String sku_id) {
        return RetrofitClient.getGoodsCartService()
                .goodsCartDelete(sku_id)
                .compose(new NetworkTransformer<String>(mView))
                ;
    }
}
