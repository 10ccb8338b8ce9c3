/*
 * Requests the shipping details for one order and goods line through the order service, then
 * passes the resulting OrderExpressBean to the view's orderExpress method, or any error to
 * showError.
 */
package com.telbetix.hs.ui.mine.order.presenter;

import android.annotation.SuppressLint;

import com.telbetix.hs.bean.OrderExpressBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.ui.mine.order.contract.OrderExpressContract;
import com.dorrivex.baselibrary.base.BasePresenter;

public class OrderExpressPresenter extends BasePresenter<OrderExpressContract.Display> implements OrderExpressContract.Presenter {


    @SuppressLint("CheckResult")
    @Override
    public void orderExpress(String order_id, String order_goods_id) {
        RetrofitClient.getOrderService().orderExpress(order_id, order_goods_id)
            .compose(new NetworkTransformer<OrderExpressBean>(mView))
            .subscribe(mView::orderExpress, mView::showError);
    }

}
