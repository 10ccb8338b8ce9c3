/*
 * Loads the refund-status screen through two independent requests, the order detail and the refund
 * detail. Each is routed to its own display callback, with errors sent to showError.
 */
package com.telbetix.hs.ui.mine.order.presenter;

import android.annotation.SuppressLint;

import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.ui.mine.order.contract.OrderRefundStatusContract;
import com.dorrivex.baselibrary.base.BasePresenter;

public class OrderRefundStatusPresenter extends BasePresenter<OrderRefundStatusContract.Display>
        implements OrderRefundStatusContract.Presenter {

    @SuppressLint("CheckResult")
    @Override
    public void orderDetail(String order_id) {
        RetrofitClient.getOrderService().orderDetail(order_id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::orderDetail, mView::showError);
    }

    @SuppressLint("CheckResult")
    @Override
    public void orderRefundDetail(String order_id, String after_refund_id) {
        // Needs both the order id and the refund id; the two requests are not ordered, so the
        // display may get either result first.
        RetrofitClient.getOrderService().orderRefundDetail(order_id, after_refund_id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::orderRefundDetail, mView::showError);
    }
}
