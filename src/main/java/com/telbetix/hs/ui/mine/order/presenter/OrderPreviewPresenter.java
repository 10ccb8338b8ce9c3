/*
 * Drives the order checkout. Three methods return Retrofit Observables for the preview, order
 * creation and pay request, each passed through NetworkTransformer with the view, and the caller
 * subscribes to them. The pay-request result then feeds either wechatpay or alipay, which start
 * the matching SDK payment. Both payment paths show a toast on the outcome. Only on success do
 * they call the optional PayResultListener, which must be set through setPayResultListener before
 * paying for the caller to hear of it.
 */
package com.telbetix.hs.ui.mine.order.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.telbetix.hs.bean.OrderAddBean;
import com.telbetix.hs.bean.OrderAddResultBean;
import com.telbetix.hs.bean.OrderPayBean;
import com.telbetix.hs.bean.OrderPreviewBean;
import com.telbetix.hs.bean.PayResult;
import com.telbetix.hs.listener.WXPayListener;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.dorrivex.baselibrary.base.BasePresenter;
import com.dorrivex.baselibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderPreviewPresenter extends BasePresenter {
    /**
     * Null until setPayResultListener is called; both payment paths check for null and skip the
     * callback then.
     */
    public PayResultListener payResultListener;


    /**
     * Nothing is sent until the caller subscribes; buys, address_id and express_type go to the
     * order service as given.
     */
    public Observable<OrderPreviewBean> orderPreviewData(String buys, String address_id, String express_type) {
        return RetrofitClient.getOrderService()
                             .orderPreviewData(buys,address_id,express_type)
                             .compose(new NetworkTransformer<>(mView));
    }

    public Observable<OrderAddResultBean> orderAdd(OrderAddBean orderAddBean) {
        return RetrofitClient.getOrderService()
                .orderAdd(orderAddBean)
                .compose(new NetworkTransformer<>(mView));
    }

    public Observable<OrderPayBean> orderPay(String order_id, String charge_type) {
        return RetrofitClient.getOrderService()
                             .orderPay(order_id, charge_type)
                             .compose(new NetworkTransformer<>(mView));
    }

    /**
     * Copies the signed fields of the pay result's wechat block into a PayReq and hands it to the
     * WeChat app; the outcome arrives later through the listener registered here, not as a return
     * value.
     */
    public void wechatpay(OrderPayBean data){
        IWXAPI msgApi;
        msgApi = WXAPIFactory.createWXAPI(mView.getContext(), "YOUR_WECHAT_APP_ID");

        OrderPayBean.WechatBean weChatPayWrapEntity = data.getWechat();
        PayReq payReq = new PayReq();
        payReq.appId = weChatPayWrapEntity.getAppid();
        payReq.partnerId = weChatPayWrapEntity.getPartnerid();
        payReq.prepayId = weChatPayWrapEntity.getPrepayid();
        payReq.packageValue = weChatPayWrapEntity.getPackageX();
        payReq.nonceStr = weChatPayWrapEntity.getNoncestr();
        payReq.timeStamp = weChatPayWrapEntity.getTimestamp();
        payReq.sign = weChatPayWrapEntity.getSign();
        // Registered before sendReq so the listener is in place when the payment result comes
        // back.
        WXPayListener.WXPayListenerManage.setmWXPayListener(new WXPayListener(){

            @Override
            public void onPaySuccess() {
                ToastUtil.s("支付成功");
                // Only success reaches the listener; cancel and error just show a toast.
                if(payResultListener != null)
                {
                    payResultListener.setPayResult();
                }
            }

            @Override
            public void onPayCancel() {
                ToastUtil.s("支付取消");
            }

            @Override
            public void onPayError(String error) {
                ToastUtil.s(error);
            }
        });
        msgApi.sendReq(payReq);
    }

    public void setPayResultListener(PayResultListener payResultListener)
    {
        this.payResultListener = payResultListener;
    }
    /**
     * mView must be an Activity, since PayTask is built from that cast; a null alipay order string
     * makes Observable.just throw before anything runs.
     */
    @SuppressLint("CheckResult")
    public void alipay(OrderPayBean data) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and the result is
        // observed on the main thread, where the toasts and the listener callback run.
        Observable.just(data.getAlipay())
                  .map(orderInfo -> new PayTask((Activity) mView).payV2(orderInfo, true))
                  .subscribeOn(Schedulers.newThread())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(payV2 -> {
                      final PayResult payResult = new PayResult(payV2);
                      payResult.getResult();

                      // Only result status "9000" counts as success; every other status takes the
                      // failure toast and skips the listener.
                      if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                          ToastUtil.s("支付成功");
                          if(payResultListener != null)
                          {
                              payResultListener.setPayResult();
                          }
                      } else {
                          ToastUtil.s("支付失败");
                      }
                  });
    }

    /**
     * Called with no arguments after a payment that the SDK reports as successful.
     */
    public interface PayResultListener {
        void setPayResult();
    }
}
