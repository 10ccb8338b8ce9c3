/*
 * Runs the order detail screen's network actions and its product spec dialog. Each order action
 * calls a Retrofit service through a NetworkTransformer bound to the view, then passes the result
 * to the matching view callback and any error to showError. orderPay and goodsDetail return their
 * streams unsubscribed. goodsDetail caches the product detail that getSelectedAttrs matches
 * against. showDialog builds a bottom sheet around a supplied attribute adapter, and the confirm
 * button acts on the fields sku_id, num and carId. wechatpay and alipay hand the OrderPayBean
 * payment data to the matching payment SDK.
 */
package com.telbetix.hs.ui.mine.order.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.telbetix.hs.R;
import com.telbetix.hs.bean.GoodsDetailBean;
import com.telbetix.hs.bean.OrderPayBean;
import com.telbetix.hs.bean.PayResult;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.mine.order.OrderPreviewActivity;
import com.telbetix.hs.ui.mine.order.contract.OrderDetailContract;
import com.telbetix.hs.ui.special.goodsdetail.GoodsAttrAdapter;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.widget.GoodsDialog;
import com.dorrivex.baselibrary.base.BasePresenter;
import com.dorrivex.baselibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.simple.eventbus.EventBus;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.Display> implements OrderDetailContract.Presenter {

    @SuppressLint("CheckResult")
    @Override
    public void orderDetail(String order_id) {
        // On success the view's orderDetail receives the result. The four order actions below
        // repeat this pattern and differ only in the service call and the view callback.
        RetrofitClient.getOrderService().orderDetail(order_id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::orderDetail, mView::showError);
    }

    @SuppressLint("CheckResult")
    @Override
    public void orderDel(String order_id) {
        RetrofitClient.getOrderService().orderDel(order_id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::orderDel, mView::showError);
    }

    @SuppressLint("CheckResult")
    @Override
    public void orderCancel(String order_id) {
        RetrofitClient.getOrderService().orderCancel(order_id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::orderCancel, mView::showError);
    }

    @SuppressLint("CheckResult")
    @Override
    public void orderCallSendGoods(String order_id) {
        RetrofitClient.getOrderService().orderCallSendGoods(order_id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::orderCallSendGoods, mView::showError);
    }

    @SuppressLint("CheckResult")
    @Override
    public void orderAcceptGoods(String id) {
        RetrofitClient.getOrderService().orderAcceptGoods(id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::orderAcceptGoods, mView::showError);
    }

    /**
     * No request runs until the caller subscribes, and the caller handles both the OrderPayBean
     * and errors.
     */
    public Observable<OrderPayBean> orderPay(String order_id, String charge_type) {
        return RetrofitClient.getOrderService().orderPay(order_id, charge_type).compose(new NetworkTransformer<>(mView));
    }

    /**
     * 商品详情: keeps the detail for the spec dialog, whose getSelectedAttrs matches the chosen
     * specs against its sku list, so a caller loads it before showDialog.
     */
    public Observable<GoodsDetailBean> goodsDetail(String goods_id) {
        // The cache is written in doOnNext, so it changes only after a caller subscribes and a
        // value arrives. A failed request keeps the previous detail.
        return RetrofitClient.getSpecialService().goodsDetail(goods_id)
                .compose(new NetworkTransformer<GoodsDetailBean>(mView))
                .doOnNext(data -> goodsDetailBean = data);
    }

    @SuppressLint("CheckResult")
    @Override
    public void goodsCartAddBatch(String car) {
        RetrofitClient.getGoodsCartService().goodsCartAddBatch(car)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::goodsCartAddBatch, mView::showError);
    }

    /**
     * Only onSuccess is overridden, so errors take RxCallback's default handling. When no dialog
     * was ever shown, both the cart refresh event and the dismissal are skipped.
     */
    public void goodscardAdd(String sku_id, int num) {
        RetrofitClient.getGoodsCartService().goodsCartAdd(sku_id, num)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String data) {
                        if (mBottomSheetDialog != null) {
                            // Posts 0 under "tag_refresh_goodscart" so that EventBus subscribers
                            // for that tag can reload the cart.
                            EventBus.getDefault().post(0, "tag_refresh_goodscart");
                            mBottomSheetDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Follows the same flow as goodscardAdd, but sets the SKU and quantity of the existing cart
     * row car_id.
     */
    public void goodscartEdit(String car_id, String sku_id, int num) {
        RetrofitClient.getGoodsCartService().goodsCartEdit(car_id, sku_id, num)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String data) {
                        if (mBottomSheetDialog != null) {
                            EventBus.getDefault().post(0, "tag_refresh_goodscart");
                            mBottomSheetDialog.dismiss();
                        }
                    }
                });
    }

    private GoodsAttrAdapter attrAdapter;
    private GoodsDialog mBottomSheetDialog;
    private View contentView;
    /**
     * Holds the SKU resolved by the last getSelectedAttrs call, or 0 when no spec key matched.
     */
    private int sku_id;
    /**
     * The type-3 confirm path reads this. Only showGoodsCartEditDialog sets it, so plain
     * showDialog calls leave any earlier value in place.
     */
    private int carId;

    public void showGoodsCartEditDialog(GoodsAttrAdapter attrAdapter, int type, int mNum, int carId) {
        this.carId = carId;
        showDialog(attrAdapter, type, mNum);
    }

    private TextView selectedAttrs;
    private ImageView iv_product;
    /**
     * The quantity shown in the dialog. It starts at mNum, and the minus and plus buttons stop at
     * 1 and 50.
     */
    int num;
    private GoodsDetailBean goodsDetailBean;

    /**
     * Each call creates a new dialog and content view and overwrites the shared fields, so later
     * callbacks and getSelectedAttrs work on the latest dialog only.
     */
    public void showDialog(GoodsAttrAdapter attrAdapter, int type, int mNum) {
        this.num = mNum;
        this.attrAdapter = attrAdapter;
        mBottomSheetDialog = new GoodsDialog(mView.getContext(), R.style.GoodsDialog);
        mBottomSheetDialog.outDuration(200);
        mBottomSheetDialog.inDuration(200);
        mBottomSheetDialog.heightParam(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = LayoutInflater.from(mView.getContext()).inflate(R.layout.layout_select_goods_attr, null);
        selectedAttrs = contentView.findViewById(R.id.tv_selected_attrs);
        iv_product = contentView.findViewById(R.id.iv_product);
        RecyclerView rvAttr = contentView.findViewById(R.id.rv_attr);
        rvAttr.setAdapter(attrAdapter);

        // Every check change in the adapter recomputes sku_id, the image and the selected label.
        attrAdapter.setCustomCheckListener(this::getSelectedAttrs);

        final View tvSub = contentView.findViewById(R.id.tv_sub);
        final View tvAdd = contentView.findViewById(R.id.tv_add);
        final TextView tvNum = contentView.findViewById(R.id.tv_num);
        tvNum.setText(String.valueOf(num));
        tvSub.setOnClickListener((v) -> {
            // The limits are equality checks, so they hold only when mNum starts inside 1 to 50.
            // For example, with mNum 1 the minus button leaves 1, and at 50 the plus button does
            // nothing.
            if (OrderDetailPresenter.this.num == 1) return;
            num--;
            tvNum.setText(String.valueOf(num));
        });
        tvAdd.setOnClickListener((v) -> {
            if (OrderDetailPresenter.this.num == 50) return;
            num++;
            tvNum.setText(String.valueOf(num));
        });
        contentView.findViewById(R.id.rl_dissmiss).setOnClickListener((v) -> {
            mBottomSheetDialog.dismiss();
        });
        // type: 1 = add to cart, 2 = buy now, 3 = edit cart item
        contentView.findViewById(R.id.tv_confirm).setOnClickListener((v) -> {
            // sku_id and num are read at click time, so the latest selection is used. If no
            // combination matched, sku_id 0 is sent as is.
            if (type == 1) {
                goodscardAdd(String.valueOf(sku_id), num);
            } else if (type == 2) {
                // The preview gets one comma string; for example, SKU 305 with quantity 2 gives
                // "305,2,1".
                OrderPreviewActivity.start(mView.getContext(), sku_id + "," + num + ",1");
            } else if (type == 3) {
                goodscartEdit(String.valueOf(carId), String.valueOf(sku_id), num);
            }

        });
        mBottomSheetDialog.setContentView(contentView);
        // Called before show so that the label, image and sku_id reflect the adapter's initially
        // checked items.
        getSelectedAttrs();
        mBottomSheetDialog.show();

    }

    /**
     * Builds the selected spec key by joining, per spec group, the checked item ids with "_", and
     * matches it against each SKU's spec key to set sku_id. With groups {10} and {21} checked, the
     * key is "10_21". A group with no checked item still adds its separator, so the key cannot
     * match and sku_id is 0. The skus come from goodsDetail, loaded before the dialog.
     */
    public void getSelectedAttrs() {
        StringBuilder strKey = new StringBuilder();
        StringBuilder strValue = new StringBuilder();
        sku_id = 0;
        // The adapter's data must already hold the spec groups, and showDialog must have run,
        // because iv_product and selectedAttrs are read below.
        List<GoodsDetailBean.SpecListBean> checkedAttr = attrAdapter.getData();
        for (int i = 0; i < checkedAttr.size(); i++) {
            if (i != 0) {
                strKey.append("_");
                strValue.append("_");

            }
            for (int j = 0; j < checkedAttr.get(i).getData().size(); j++) {
                if (checkedAttr.get(i).getData().get(j).isChecked()) {
                    strKey.append(checkedAttr.get(i).getData().get(j).getSpec_item_id());
                    strValue.append(checkedAttr.get(i).getData().get(j).getSpec_item_name());
                    // Only groups with is_color equal to 1 change the product image. If several
                    // items are checked, the last one processed sets the image.
                    if (checkedAttr.get(i).getIs_color() == 1) {
                        ImageUtil.loadRoundedRectangle(iv_product, checkedAttr.get(i).getData().get(j).getImage());
                    }
                }
            }

        }
        // sku_id is set and the "已选" label changes only on an exact spec key match; otherwise the
        // dialog keeps the previous selection text.
        for (int j = 0; j < goodsDetailBean.getSku().size(); j++) {
            // The loop does not break, so if several SKUs share the same key, the last one sets
            // sku_id.
            if (goodsDetailBean.getSku().get(j).getSpec_key().equals(strKey.toString())) {
                sku_id = goodsDetailBean.getSku().get(j).getSku_id();
                // The names are joined with " , ", so "Red_XL" is shown as "已选: Red , XL".
                selectedAttrs.setText(String.format("已选: %s", strValue.toString().replaceAll("_", " , ")));

            }
        }

    }

    public void wechatpay(OrderPayBean data) {
        // Copies each field of the server's wechat payload into a PayReq and sends it through the
        // WeChat SDK. This method registers no result callback.
        final IWXAPI api = WXAPIFactory.createWXAPI(mView.getContext(), "YOUR_WECHAT_APP_ID");
        OrderPayBean.WechatBean weChatPayWrapEntity = data.getWechat();
        PayReq request = new PayReq();
        request.appId = weChatPayWrapEntity.getAppid();
        request.partnerId = weChatPayWrapEntity.getPartnerid();
        request.prepayId = weChatPayWrapEntity.getPrepayid();
        request.packageValue = weChatPayWrapEntity.getPackageX();
        request.nonceStr = weChatPayWrapEntity.getNoncestr();
        request.timeStamp = weChatPayWrapEntity.getTimestamp();
        request.sign = weChatPayWrapEntity.getSign();
        api.sendReq(request);
    }

    @SuppressLint("CheckResult")
    public void alipay(OrderPayBean data) {
        // payV2 blocks, so it runs on a new thread and the toast is shown on the main thread. The
        // cast requires the view to be an Activity.
        Observable.just(data.getAlipay())
                .map(s -> {
                    PayTask alipay = new PayTask((Activity) mView);
                    return alipay.payV2(s, true);
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    PayResult payResult = new PayResult(result);
                    payResult.getResult();
                    // Only the exact status string "9000" shows the success toast; any other
                    // status, including a missing one, shows failure.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        ToastUtil.s("支付成功");
                    } else {
                        ToastUtil.s("支付失败");
                    }
                });
    }
}
