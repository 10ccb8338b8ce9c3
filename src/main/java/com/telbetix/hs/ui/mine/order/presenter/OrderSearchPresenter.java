/*
 * Presenter for an order search screen, with a spec-selection bottom sheet for cart and purchase
 * actions. The order and cart request methods each call a service, pass the stream through
 * NetworkTransformer with the view, and hand the result or error to the view callback of the same
 * name. The dialog side shares state across calls: showDialog seeds num and attrAdapter and builds
 * the dialog. getSelectedAttrs runs on open and on every spec check, turning the checked items
 * into sku_id. The confirm button then reads num, sku_id and carId.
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
import com.telbetix.hs.ui.mine.order.contract.OrderSearchContract;
import com.telbetix.hs.ui.special.goodsdetail.GoodsAttrAdapter;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.widget.GoodsDialog;
import com.dorrivex.baselibrary.base.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

import org.simple.eventbus.EventBus;

public class OrderSearchPresenter extends BasePresenter<OrderSearchContract.Display> implements OrderSearchContract.Presenter {
    /**
     * Null until the first showDialog. The cart add and edit callbacks post the refresh event and
     * dismiss only when this is set.
     */
    private GoodsDialog mBottomSheetDialog;
    private GoodsAttrAdapter attrAdapter;
    private View contentView;
    private TextView selectedAttrs;
    private GoodsDetailBean goodsDetailBean;
    private ImageView iv_product;
    /**
     * Set only by showGoodsCartEditDialog and read only by the type 3 confirm, so it keeps the
     * last value across dialogs.
     */
    private int carId;
    /**
     * Quantity shown in the open dialog, seeded from mNum and changed by the minus and plus
     * buttons.
     */
    int num;
    /**
     * Reset to 0 at the start of each getSelectedAttrs and set to the matching sku's id, so it is
     * 0 whenever no sku matches.
     */
    private int sku_id;

    @Override
    @SuppressLint("CheckResult")
    public void orderSearchList(String order_sn) {
        // The subscription is not kept, which is why CheckResult is suppressed; the list reaches
        // the view only through its orderSearchList callback.
        RetrofitClient.getOrderService().orderSearchList(order_sn)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::orderSearchList, mView::showError);
    }

    @Override
    @SuppressLint("CheckResult")
    public void orderDel(String order_id) {
        RetrofitClient.getOrderService().orderDel(order_id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::orderDel, mView::showError);
    }

    @Override
    @SuppressLint("CheckResult")
    public void orderCancel(String order_id) {
        RetrofitClient.getOrderService().orderCancel(order_id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::orderCancel, mView::showError);
    }

    @Override
    @SuppressLint("CheckResult")
    public void orderCallSendGoods(String order_id) {
        RetrofitClient.getOrderService().orderCallSendGoods(order_id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::orderCallSendGoods, mView::showError);
    }

    @Override
    @SuppressLint("CheckResult")
    public void goodsCartAddBatch(String car) {
        // The car string is sent unchanged; this presenter does not build or check its format.
        RetrofitClient.getGoodsCartService().goodsCartAddBatch(car)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(mView::goodsCartAddBatch, mView::showError);
    }

    @Override
    @SuppressLint("CheckResult")
    public void orderAcceptGoods(String id) {
        RetrofitClient.getOrderService().orderAcceptGoods(id)
                .compose(new NetworkTransformer<String>(mView))
                .subscribe(mView::orderAcceptGoods, mView::showError);
    }


    /**
     * Unlike the request methods above, this one does not subscribe; the caller subscribes and
     * handles the pay result and errors.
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
        return RetrofitClient.getSpecialService().goodsDetail(goods_id)
                .compose(new NetworkTransformer<GoodsDetailBean>(mView))
                .doOnNext(data -> goodsDetailBean = data);
    }

    //添加商品进购物车
    public void goodscardAdd(String sku_id, int num) {
        // On success it posts 0 under "tag_refresh_goodscart" on the default EventBus so listeners
        // reload the cart, then closes the dialog.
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

    //修改购物车中的商品
    public void goodscartEdit(String car_id, String sku_id, int num) {
        // Same success path as goodscardAdd, but it replaces the sku and quantity of the existing
        // cart entry car_id.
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

    //展示购物车修改商品弹窗
    public void showGoodsCartEditDialog(GoodsAttrAdapter attrAdapter, int type, int mNum, int carId) {
        // Stored before showDialog so that the type 3 confirm can read it later.
        this.carId = carId;
        showDialog(attrAdapter, type, mNum);
    }

    public void showDialog(GoodsAttrAdapter attrAdapter, int type, int mNum) {
        this.num = mNum;
        this.attrAdapter = attrAdapter;
        // A new dialog is built on each call and replaces the earlier reference, so the cart
        // callbacks dismiss only the latest one.
        mBottomSheetDialog = new GoodsDialog(mView.getContext(), R.style.GoodsDialog);
        mBottomSheetDialog.outDuration(200);
        mBottomSheetDialog.inDuration(200);
        mBottomSheetDialog.heightParam(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = LayoutInflater.from(mView.getContext()).inflate(R.layout.layout_select_goods_attr, null);
        selectedAttrs = contentView.findViewById(R.id.tv_selected_attrs);
        iv_product = contentView.findViewById(R.id.iv_product);
        RecyclerView rv_attr = contentView.findViewById(R.id.rv_attr);
        rv_attr.setAdapter(attrAdapter);
        // Every check change in the adapter re-runs getSelectedAttrs, which updates sku_id, the
        // label and the image.
        attrAdapter.setCustomCheckListener(this::getSelectedAttrs);
        TextView tvNum = contentView.findViewById(R.id.tv_num);
        tvNum.setText(String.valueOf(num));
        contentView.findViewById(R.id.tv_sub).setOnClickListener(v -> {
            // The quantity stays within 1..50: minus stops at 1, plus stops at 50. The checks test
            // only equality, so a starting mNum outside that range is shown as given and can keep
            // moving away from it.
            if (num != 1) {
                num--;
                tvNum.setText(String.valueOf(num));
            }
        });
        contentView.findViewById(R.id.tv_add).setOnClickListener(v -> {
            if (num != 50) {
                num++;
                tvNum.setText(String.valueOf(num));
            }
        });
        contentView.findViewById(R.id.rl_dissmiss).setOnClickListener(v -> mBottomSheetDialog.dismiss());
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Type 1 adds to the cart. Type 2 opens the order preview with "sku,num,1", for
            // example sku 12 and num 3 give "12,3,1". Type 3 edits cart entry carId. Any other
            // type does nothing, and all three use whatever sku_id the last getSelectedAttrs
            // found.
            if (type == 1) {
                goodscardAdd(String.valueOf(sku_id), num);//添加到购物车
            } else if (type == 2) {
                OrderPreviewActivity.start(mView.getContext(), sku_id + "," + num + ",1");
            } else if (type == 3) {
                goodscartEdit(String.valueOf(carId), String.valueOf(sku_id), num);
            }
        });
        mBottomSheetDialog.setContentView(contentView);
        // Run once before show so the label, image and sku_id match the items already checked.
        getSelectedAttrs();
        mBottomSheetDialog.show();
    }

    public void getSelectedAttrs() {

        // The key joins the checked item ids by group, and the value joins their names. For
        // example, 5 and 9 give "5_9", and "Red" and "L" give "Red_L", which is shown as "已选: Red
        // , L".
        StringBuilder strKey = new StringBuilder();
        StringBuilder strValue = new StringBuilder();
        sku_id = 0;

        List<GoodsDetailBean.SpecListBean> data = attrAdapter.getData();
        for (int j = 0; j < data.size(); j++) {
            // A separator is added for each group even when nothing in it is checked. With three
            // groups and none checked in the middle one, the key is "5__9".
            if (j != 0) {
                strKey.append("_");
                strValue.append("_");
            }

            for (int k = 0; k < data.get(j).getData().size(); k++) {
                // If several items in one group are checked, their ids are appended with no
                // separator between them.
                if (data.get(j).getData().get(k).isChecked()) {
                    strKey.append(data.get(j).getData().get(k).getSpec_item_id());
                    strValue.append(data.get(j).getData().get(k).getSpec_item_name());
                    // Only the group flagged as color swaps the product image, using the checked
                    // item's image.
                    if (data.get(j).getIs_color() == 1) {
                        ImageUtil.loadRoundedRectangle(iv_product, data.get(j).getData().get(k).getImage());
                    }
                }
            }
        }

        // The skus come from goodsDetail, loaded before the dialog. If no SKU key matches, sku_id
        // stays 0 and the label keeps its earlier value.
        for (int j = 0; j < goodsDetailBean.getSku().size(); j++) {
            // The loop does not stop at a match, so if several skus share the key, the last one
            // sets sku_id.
            if (goodsDetailBean.getSku().get(j).getSpec_key().equals(strKey.toString())) {
                sku_id = goodsDetailBean.getSku().get(j).getSku_id();
                // replaceAll takes a regex, and "_" there matches the literal underscore.
                selectedAttrs.setText(String.format("已选: %s", strValue.toString().replaceAll("_", " , ")));
            }
        }

    }
}
