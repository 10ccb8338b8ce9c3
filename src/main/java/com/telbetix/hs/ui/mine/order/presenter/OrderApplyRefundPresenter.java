/*
 * Drives the refund application screen: each method fires one request through RetrofitClient's
 * order or upload service and hands the result to the attached view. Every chain is composed with
 * a NetworkTransformer built from mView. Success then goes to the view method of the same name,
 * and any failure goes to showError. The only shared state is mView from BasePresenter, which each
 * call dereferences when it subscribes.
 */
package com.telbetix.hs.ui.mine.order.presenter;

import android.annotation.SuppressLint;

import com.telbetix.hs.bean.OrderDetailBean;
import com.telbetix.hs.bean.OrderRefundEditIndexBean;
import com.telbetix.hs.bean.OrderRefundIndexBean;
import com.telbetix.hs.bean.OrderRefundParamBean;
import com.telbetix.hs.bean.UploadMultiResultBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.ui.mine.order.contract.OrderApplyRefundContract;
import com.dorrivex.baselibrary.base.BasePresenter;

import java.util.List;

public class OrderApplyRefundPresenter extends BasePresenter<OrderApplyRefundContract.Display> implements OrderApplyRefundContract.Presenter {

    /**
     * The lint suppression covers the Disposable that subscribe returns, which none of these
     * methods keeps.
     */
    @SuppressLint("CheckResult")
    @Override
    public void orderDetail(String order_id) {
        // The view receives the whole OrderDetailBean for the given order id.
        RetrofitClient.getOrderService().orderDetail(order_id)
                .compose(new NetworkTransformer<OrderDetailBean>(mView))
                .subscribe(mView::orderDetail, mView::showError);
    }

    @SuppressLint("CheckResult")
    @Override
    public void orderRefundIndex(String order_id, String order_goods_id) {
        // Keyed by both the order id and order_goods_id, so the request concerns one goods line of
        // the order.
        RetrofitClient.getOrderService().orderRefundIndex(order_id, order_goods_id)
                .compose(new NetworkTransformer<OrderRefundIndexBean>(mView))
                .subscribe(mView::orderRefundIndex, mView::showError);
    }

    /**
     * Sends the whole upload as one String and receives a list of UploadMultiResultBean results.
     */
    @SuppressLint("CheckResult")
    @Override
    public void uploadImageMulti(String upload) {
        RetrofitClient.getUploadService().uploadImageMulti(upload)
                .compose(new NetworkTransformer<List<UploadMultiResultBean>>(mView))
                .subscribe(mView::uploadImageMulti, mView::showError);
    }

    @SuppressLint("CheckResult")
    @Override
    public void orderRefund(OrderRefundParamBean param) {
        // The server's reply is a plain String, passed unchanged to orderRefund on the view.
        RetrofitClient.getOrderService().orderRefund(param)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(mView::orderRefund, mView::showError);
    }

    @SuppressLint("CheckResult")
    @Override
    public void orderRefundEditIndex(String order_id, String order_goods_id) {
        // Uses the same order and goods-line keys as orderRefundIndex, but is answered with an
        // OrderRefundEditIndexBean.
        RetrofitClient.getOrderService().orderRefundEditIndex(order_id,order_goods_id)
                .compose(new NetworkTransformer<OrderRefundEditIndexBean>(mView))
                .subscribe(mView::orderRefundEditIndex, mView::showError);
    }

    @SuppressLint("CheckResult")
    @Override
    public void orderRefundEdit(OrderRefundParamBean param) {
        // Takes the same OrderRefundParamBean type as orderRefund and likewise yields a String,
        // delivered to orderRefundEdit.
        RetrofitClient.getOrderService().orderRefundEdit(param)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(mView::orderRefundEdit, mView::showError);
    }


}
