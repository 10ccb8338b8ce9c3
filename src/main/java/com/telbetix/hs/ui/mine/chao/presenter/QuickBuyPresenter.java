/*
 * Builds a combined list of purchased goods from two order-list queries, with type "3" (named
 * receiving) and type "4" (named finished). Both queries use the same page and page size. The
 * goods of every order are flattened into one list: all receiving goods come first, then all
 * finished goods.
 */
package com.telbetix.hs.ui.mine.chao.presenter;

import com.telbetix.hs.bean.OrderListBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.dorrivex.baselibrary.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

public class QuickBuyPresenter extends BasePresenter {

    /**
     * The showProgressBar flag is handed to the network transformer for this single request.
     */
    public Observable<List<OrderListBean>> orderList(String order_list_type, int page, int pageSize, boolean showProgressBar) {
        return RetrofitClient.getOrderService()
                .orderList(order_list_type, page, pageSize)
                .compose(new NetworkTransformer<>(mView, showProgressBar));
    }

    public Observable<List<OrderListBean.GoodsListBean>> quickList(int page, int pageSize, boolean showProgressBar) {
        int receivingType = 3;
        int finishedType = 4;
        // zip emits only after both requests have emitted. Because each query is paged on its own,
        // one page can hold up to pageSize orders of each type.
        return Observable.zip(orderList(receivingType + "", page, pageSize, showProgressBar),
                orderList(finishedType + "", page, pageSize, showProgressBar),
                new BiFunction<List<OrderListBean>, List<OrderListBean>, List<OrderListBean.GoodsListBean>>() {

                    @Override
                    public List<OrderListBean.GoodsListBean> apply(
                            List<OrderListBean> receivingOrders,
                            List<OrderListBean> finishedOrders)
                            throws Exception {

                        // Only the goods lists are kept, so the order records themselves are
                        // dropped.
                        ArrayList<OrderListBean.GoodsListBean> list = new ArrayList<>();

                        for (int i = 0; i < receivingOrders.size(); i++) {
                            list.addAll(receivingOrders.get(i).getGoodsList());
                        }

                        for (int i = 0; i < finishedOrders.size(); i++) {
                            list.addAll(finishedOrders.get(i).getGoodsList());
                        }
                        return list;
                    }
                });
    }
}
