/*
 * Fetches one shipment's detail by id from the order service through the shared network
 * transformer. The result goes to the view's expressDetail method, and any error goes to
 * showError.
 */
package com.telbetix.hs.ui.mine.order.presenter;

import android.annotation.SuppressLint;

import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.ui.mine.order.contract.ExpressDetailContract;
import com.dorrivex.baselibrary.base.BasePresenter;

public class ExpressDetailPresenter extends BasePresenter<ExpressDetailContract.Display> implements ExpressDetailContract.Presenter {

    @SuppressLint("CheckResult")
    @Override
    public void expressDetail(String id) {
        RetrofitClient.getOrderService()
                .expressDetail(id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::expressDetail, mView::showError);
    }
}
