/*
 * Loads one page of the refund list: page and pageSize go unchanged to the order service, and the
 * result goes to the display's orderRefundList or, on failure, to showError.
 */
package com.telbetix.hs.ui.mine.order.presenter;

import android.annotation.SuppressLint;

import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.ui.mine.order.contract.OrderRefundContract;
import com.dorrivex.baselibrary.base.BasePresenter;

public class OrderRefundPresenter extends BasePresenter<OrderRefundContract.Display>
        implements OrderRefundContract.Presenter {

    @SuppressLint("CheckResult")
    @Override
    public void orderRefundList(int page, int pageSize) {
        // Paging is left to the caller; each call makes one independent request.
        RetrofitClient.getOrderService().orderRefundList(page, pageSize)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::orderRefundList, mView::showError);

    }
}
