/*
 * Backs the refund shipping-input screen. One method uploads images and the other submits the
 * return-shipment details. Each sends its single result to the matching display callback, or its
 * error to showError.
 */
package com.telbetix.hs.ui.mine.order.presenter;

import android.annotation.SuppressLint;

import com.telbetix.hs.bean.RefundExpressParamsBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.ui.mine.order.contract.OrderRefundExpressInputContract;
import com.dorrivex.baselibrary.base.BasePresenter;

public class OrderRefundExpressPresenter extends BasePresenter<OrderRefundExpressInputContract.Display>
        implements OrderRefundExpressInputContract.Presenter {

    @SuppressLint("CheckResult")
    @Override
    public void uploadImageMulti(String upload) {
        // The upload string goes to the upload service unchanged, and the response is handed to
        // the display's uploadImageMulti.
        RetrofitClient.getUploadService().uploadImageMulti(upload)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::uploadImageMulti, mView::showError);
    }

    @SuppressLint("CheckResult")
    @Override
    public void orderRefundExpress(RefundExpressParamsBean params) {
        // The whole params bean is sent as one request; the caller fills it before calling.
        RetrofitClient.getOrderService().orderRefundExpress(params)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::orderRefundExpress, mView::showError);
    }
}
