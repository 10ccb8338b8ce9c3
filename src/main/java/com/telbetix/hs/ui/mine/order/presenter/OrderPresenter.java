/*
 * Presenter for order screens. Its list, delete, cancel, orderCallSendGoods, accept and batch cart
 * requests each report back to the matching Display method or showError, while orderPay and
 * goodsDetail return their Observable to the caller. The rest runs a bottom-sheet spec dialog:
 * goodsDetail stores the goods detail, showDialog builds the dialog and wires its buttons, and
 * getSelectedAttrs maps the ticked spec items to a sku_id on every check change. Confirm then adds
 * to the cart, opens order preview or edits a cart line.
 */
package com.telbetix.hs.ui.mine.order.presenter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbetix.hs.R;
import com.telbetix.hs.bean.GoodsDetailBean;
import com.telbetix.hs.bean.OrderPayBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.mine.order.OrderPreviewActivity;
import com.telbetix.hs.ui.mine.order.contract.OrderContract;
import com.telbetix.hs.ui.special.goodsdetail.GoodsAttrAdapter;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.widget.GoodsDialog;
import com.dorrivex.baselibrary.base.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

import org.simple.eventbus.EventBus;

public class OrderPresenter extends BasePresenter<OrderContract.Display> implements OrderContract.Presenter {

    /**
     * Each request method here follows one pattern: the service call is composed with
     * NetworkTransformer bound to mView, the result goes to the Display method of the same name
     * and any error goes to showError. The Disposable is dropped, which is why CheckResult is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    @Override
    public void orderList(String order_list_type, int page, int pageSize) {
        RetrofitClient.getOrderService().orderList(order_list_type, page, pageSize)
            .compose(new NetworkTransformer<>(mView))
            .subscribe(mView::orderList, mView::showError);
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
            .compose(new NetworkTransformer<String>(mView))
            .subscribe(mView::orderAcceptGoods, mView::showError);
    }

    @SuppressLint("CheckResult")
    @Override
    public void goodsCartAddBatch(String car) {
        RetrofitClient.getGoodsCartService().goodsCartAddBatch(car)
            .compose(new NetworkTransformer<String>(mView))
            .subscribe(mView::goodsCartAddBatch, mView::showError);
    }


    /**
     * Unlike the methods above, this one does not subscribe, so nothing is sent until the caller
     * subscribes to the returned Observable.
     */
    public Observable<OrderPayBean> orderPay(String order_id, String charge_type) {
        return RetrofitClient.getOrderService().orderPay(order_id, charge_type)
            .compose(new NetworkTransformer<>(mView));
    }

    /**
     * 商品详情: keeps the detail for the spec dialog, whose getSelectedAttrs matches the chosen
     * specs against its sku list, so a caller loads it before showDialog.
     */
    public Observable<GoodsDetailBean> goodsDetail(String goods_id) {
        // doOnNext stores the result as a side effect of the caller's subscription, so
        // goodsDetailBean is set only once that subscription emits.
        return RetrofitClient.getSpecialService().goodsDetail(goods_id)
            .compose(new NetworkTransformer<GoodsDetailBean>(mView))
            .doOnNext(data -> goodsDetailBean = data);
    }




    /**
     * State shared by showDialog, its click listeners and getSelectedAttrs. Each showDialog call
     * replaces the dialog and views, while carId keeps its last value until
     * showGoodsCartEditDialog sets it again.
     */
    private GoodsDialog mBottomSheetDialog;
    private ImageView iv_product;

    private int carId;
    /**
     * Quantity shown in tv_num, seeded from mNum and changed by the plus and minus buttons.
     */
    int num;
    private View contentView;
    private TextView selectedAttrs;
    private GoodsDetailBean goodsDetailBean;
    /**
     * 0 while the current selection matches no sku; getSelectedAttrs sets it.
     */
    private int sku_id;
    private GoodsAttrAdapter attrAdapter;

    /**
     * On success it posts 0 under the tag_refresh_goodscart EventBus tag for subscribers to that
     * tag, then closes the dialog. Only onSuccess is overridden, so failures are left to
     * RxCallback.
     */
    public void goodscardAdd(String sku_id, final int num) {
        RetrofitClient.getGoodsCartService().goodsCartAdd(sku_id, num)
            .compose(new NetworkTransformer<String>(mView))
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

    /**
     * Same success handling as goodscardAdd, but it changes the existing cart line car_id to the
     * given sku and quantity instead of adding one.
     */
    public void goodscartEdit(String car_id, String sku_id, final int num) {
        RetrofitClient.getGoodsCartService().goodsCartEdit(car_id, sku_id, num)
            .compose(new NetworkTransformer<String>(mView))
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


    /**
     * carId has to be stored before showDialog because the type 3 confirm handler reads it for
     * goodscartEdit.
     */
    public void showGoodsCartEditDialog(GoodsAttrAdapter attrAdapter, int type, int mNum, int carId) {
        this.carId = carId;
        showDialog(attrAdapter, type, mNum);
    }

    /**
     * type picks the confirm action: 1 adds to the cart, 2 opens OrderPreviewActivity, and 3 edits
     * the cart line in carId. Any other value makes confirm do nothing.
     */
    public void showDialog(final GoodsAttrAdapter attrAdapter, final int type, int mNum) {
        num = mNum;
        this.attrAdapter = attrAdapter;
        mBottomSheetDialog = new GoodsDialog(mView.getContext(), R.style.GoodsDialog);
        mBottomSheetDialog.outDuration(200);
        mBottomSheetDialog.inDuration(200);
        mBottomSheetDialog.heightParam(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = LayoutInflater.from(mView.getContext()).inflate(R.layout.layout_select_goods_attr, null);
        selectedAttrs = contentView.findViewById(R.id.tv_selected_attrs);
        iv_product = contentView.findViewById(R.id.iv_product);
        RecyclerView rv_attr = contentView.findViewById(R.id.rv_attr);
        rv_attr.setAdapter(attrAdapter);
        // Every check change in the adapter reruns getSelectedAttrs, so sku_id and the selected
        // text follow the user's choice.
        attrAdapter.setCustomCheckListener(this::getSelectedAttrs);
        final TextView tv_num = contentView.findViewById(R.id.tv_num);
        tv_num.setText(String.valueOf(num));

        contentView.findViewById(R.id.tv_sub).setOnClickListener(v -> {
            // Minus stops at 1.
            if (num != 1) {
                num--;
                tv_num.setText(String.valueOf(num));
            }
        });
        contentView.findViewById(R.id.tv_add).setOnClickListener(v -> {
            // Quantity stops at 50; the check is only !=, so an mNum passed in above 50 can still
            // be increased.
            if (num != 50) {
                num++;
                tv_num.setText(String.valueOf(num));
            }
        });
        contentView.findViewById(R.id.rl_dissmiss).setOnClickListener(v -> mBottomSheetDialog.dismiss());
        // sku_id is whatever the last getSelectedAttrs call found, so with no matching sku the
        // value 0 is sent. For type 2 the argument joins sku_id, num and 1 with commas; for
        // example, sku 12 and quantity 3 give "12,3,1".
        contentView.findViewById(R.id.tv_confirm).setOnClickListener((v) -> {
            if (type == 1) {
                goodscardAdd(String.valueOf(sku_id), num);
            } else if (type == 2) {
                OrderPreviewActivity.start(mView.getContext(), sku_id + "," + num + "," + "1");
            } else if (type == 3) {
                goodscartEdit(String.valueOf(carId), String.valueOf(sku_id), num);
            }
        });
        mBottomSheetDialog.setContentView(contentView);
        // Runs once before showing, so items that are already ticked set sku_id, the selected-spec
        // text and the colour image.
        getSelectedAttrs();

        mBottomSheetDialog.show();

    }

    /**
     * Groups are joined by underscores in adapter order, and each group adds the spec_item_id of
     * its ticked item. For example, items 5 and 9 give "5_9", and names Red and L are shown as
     * "已选: Red , L". A group with nothing ticked leaves an empty segment such as "5_", and several
     * ticked items in one group are run together.
     */
    public void getSelectedAttrs() {
        StringBuilder strKey = new StringBuilder();
        StringBuilder strValue = new StringBuilder();
        // Reset first, so a selection that matches no sku leaves 0. selectedAttrs is rewritten
        // only on a match and otherwise keeps its earlier text.
        sku_id = 0;

        List<GoodsDetailBean.SpecListBean> data = attrAdapter.getData();
        for (int j = 0; j < data.size(); j++) {
            if (j != 0) {
                strKey.append("_");
                strValue.append("_");
            }
            for (int k = 0; k < data.get(j).getData().size(); k++) {
                if (data.get(j).getData().get(k).isChecked()) {
                    strKey.append(data.get(j).getData().get(k).getSpec_item_id());
                    strValue.append(data.get(j).getData().get(k).getSpec_item_name());
                    // 判断是否是颜色
                    if (data.get(j).getIs_color() == 1) {
                        // If several items in the colour group are ticked, the image of the last
                        // one is the one that stays.
                        ImageUtil.loadRoundedRectangle(iv_product, data.get(j).getData().get(k).getImage());
                    }
                }
            }
        }

        // goodsDetailBean comes from goodsDetail, loaded before the dialog; if several skus
        // match, the last one wins.
        for (int j = 0; j < goodsDetailBean.getSku().size(); j++) {
            if (goodsDetailBean.getSku().get(j).getSpec_key().equals(strKey.toString())) {
                sku_id = goodsDetailBean.getSku().get(j).getSku_id();
                selectedAttrs.setText(String.format("已选: %s", strValue.toString().replaceAll("_", " , ")));
            }
        }
    }
}
