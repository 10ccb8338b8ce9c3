/*
 * Drives a goods-detail screen: it loads the goods detail and the exclusive list, and runs a
 * bottom-sheet dialog where the user picks spec items and a quantity. goodsDetail keeps the loaded
 * detail in goodsDetailBean. getSelectedAttrs matches the checked items against that detail's sku
 * list to set sku_id, so the detail must load before a selection can resolve to a sku. The confirm
 * button then uses sku_id and num to add to the cart, edit a cart entry or open the order preview,
 * depending on the type passed to showDialog. Both cart calls post a cart-refresh event and close
 * the current dialog.
 */
package com.telbetix.hs.ui.special.goodsdetail;

import android.app.Activity;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.previewlibrary.GPreviewBuilder;
import com.telbetix.hs.R;
import com.telbetix.hs.bean.GoodsDetailBean;
import com.telbetix.hs.bean.GoodsListBean;
import com.telbetix.hs.bean.UserViewInfo;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.mine.order.OrderPreviewActivity;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.widget.GoodsDialog;
import com.dorrivex.baselibrary.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import org.simple.eventbus.EventBus;

public class GoodsDetailPresenter extends BasePresenter {

    /**
     * Passed to showDialog as type; they choose what the confirm button does.
     */
    public static final int TYPE_ADDGOODSCART = 1;//添加到购物车
    public static final int TYPE_BUY = 2;//购买
    public static final int TYPE_GOODSCARTEDIT = 3;//修改购物车

    /**
     * Replaced with a new dialog on every showDialog call; the cart callbacks dismiss whichever
     * dialog is current.
     */
    private GoodsDialog mBottomSheetDialog;
    private TextView selectedAttrs;
    private ImageView iv_product;
    /**
     * Set from the checked item of the colour group in getSelectedAttrs and opened by the
     * product-image preview.
     */
    private String selectImageUrl = "";
    /**
     * Written only by getSelectedAttrs and read by the confirm button when it is clicked.
     */
    private int sku_id;
    /**
     * Set only through showGoodsCartEditDialog and read only for TYPE_GOODSCARTEDIT.
     */
    private int carId;
    private GoodsDetailBean goodsDetailBean;
    private GoodsAttrAdapter attrAdapter;
    private View contentView;
    /**
     * Quantity shown in the dialog, starting at the value passed to showDialog; the minus button
     * stops at 1 and the plus button stops at 50.
     */
    int num;

    /**
     * 商品详情
     */
    public Observable<GoodsDetailBean> goodsDetail(String goods_id) {

        // The flatMap stores each response in goodsDetailBean before emitting it, so the field is
        // already set when subscribers receive the detail.
        return RetrofitClient.getSpecialService().goodsDetail(goods_id)
                .compose(new NetworkTransformer<>(mView))
                .flatMap(new Function<GoodsDetailBean, ObservableSource<GoodsDetailBean>>() {
                    @Override
                    public ObservableSource<GoodsDetailBean> apply(GoodsDetailBean data) throws Exception {
                        return Observable.create((ObservableEmitter<GoodsDetailBean> emitter) -> {
                            goodsDetailBean = data;
                            emitter.onNext(data);
                        });
                    }
                });

    }

    /**
     * 加入购物车
     */
    public void goodscardAdd(String sku_id, int num) {

        RetrofitClient.getGoodsCartService().goodsCartAdd(sku_id, num)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String data) {

                        // With no dialog open, success neither posts the refresh event nor
                        // dismisses anything.
                        if (mBottomSheetDialog != null) {
                            EventBus.getDefault().post(0, "tag_refresh_goodscart");
                            mBottomSheetDialog.dismiss();
                        }

                    }
                });

    }

    /**
     * 修改购物车
     */
    public void goodscartEdit(String car_id, String sku_id, int num) {

        // Same success handling as goodscardAdd, but it changes an existing cart entry by car_id
        // instead of adding one.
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


    /**
     * 商品详情(专属)
     */
    public Observable<List<GoodsListBean>> exclusiveList(String goods_id) {
        return RetrofitClient.getSpecialService().goodsExclusive(goods_id)
                .compose(new NetworkTransformer<>(mView));
    }

    /**
     * carId must be stored before showDialog, because the edit branch of the confirm button reads
     * it when clicked.
     */
    public void showGoodsCartEditDialog(GoodsAttrAdapter attrAdapter, int type, int mNum, int carId) {
        this.carId = carId;
        showDialog(attrAdapter, type, mNum);
    }

    /**
     * Keeps the adapter in a field because getSelectedAttrs reads its spec groups on every check
     * change.
     */
    public void showDialog(GoodsAttrAdapter attrAdapter, int type, int mNum) {
        this.num = mNum;
        this.attrAdapter = attrAdapter;
        mBottomSheetDialog = new GoodsDialog(mView.getContext(), R.style.GoodsDialog);
        mBottomSheetDialog.outDuration(200);
        mBottomSheetDialog.inDuration(200);
        // The sheet is only as tall as its content.
        mBottomSheetDialog.heightParam(ViewGroup.LayoutParams.WRAP_CONTENT);

        contentView = LayoutInflater.from(mView.getContext()).inflate(R.layout.layout_select_goods_attr, null);
        selectedAttrs = contentView.findViewById(R.id.tv_selected_attrs);
        iv_product = contentView.findViewById(R.id.iv_product);

        // Previews whatever image is selected at click time, starting from the view's global
        // visible rect.
        iv_product.setOnClickListener(v -> {
            UserViewInfo userViewInfo = new UserViewInfo(selectImageUrl);
            setRect(v, userViewInfo);
            // The view's context is the activity, also when the view is a fragment (the cart).
            GPreviewBuilder.from((Activity) mView.getContext())
                    .setFullscreen(true)
                    .setSingleData(userViewInfo)
                    .setCurrentIndex(0)
                    .setSingleShowType(false)
                    .start();
        });

        RecyclerView rv_attr = contentView.findViewById(R.id.rv_attr);
        rv_attr.setAdapter(attrAdapter);
        // Every check change recomputes the key, label, image and sku_id.
        attrAdapter.setCustomCheckListener(() -> {
            getSelectedAttrs();
        });

        TextView tvNum = contentView.findViewById(R.id.tv_num);
        tvNum.setText(String.valueOf(this.num));
        contentView.findViewById(R.id.tv_sub).setOnClickListener(v -> {
            // For example, 2 steps down to 1, and further taps leave 1.
            if (this.num != 1) {
                this.num--;
                tvNum.setText(String.valueOf(this.num));
            }
        });
        contentView.findViewById(R.id.tv_add).setOnClickListener(v -> {
            if (this.num != 50) {
                this.num++;
                tvNum.setText(String.valueOf(this.num));
            }
        });

        contentView.findViewById(R.id.rl_dissmiss).setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
        });
        // sku_id and num are read at click time, not captured when the dialog is built. For buying
        // with sku 12 and quantity 3, the preview receives "12,3,1".
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {

            if (type == TYPE_ADDGOODSCART) {
                goodscardAdd(String.valueOf(sku_id), this.num);
            } else if (type == TYPE_BUY) {
                OrderPreviewActivity.start(mView.getContext(), sku_id + "," + this.num + "," + "1");
            } else if (type == TYPE_GOODSCARTEDIT) {
                goodscartEdit(String.valueOf(carId), String.valueOf(sku_id), this.num);
            }

        });

        mBottomSheetDialog.setContentView(contentView);

        // Runs before show so items already checked in the adapter set the label, image and sku_id
        // at once.
        getSelectedAttrs();
        mBottomSheetDialog.show();
    }

    /**
     * 获取已选属性
     */
    public void getSelectedAttrs() {
        // Builds one segment per spec group, joined by "_". If groups check items 5 and 9, the key
        // is "5_9" and names "Red_XL" become the label "已选: Red , XL". A group with nothing
        // checked leaves an empty segment, such as "5_".
        StringBuilder strKey = new StringBuilder();
        StringBuilder strValue = new StringBuilder();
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
                    // Only a group with is_color 1 changes the product image and the preview URL.
                    if (data.get(j).getIs_color() == 1) {
                        ImageUtil.loadRoundedRectangle(iv_product, data.get(j).getData().get(k).getImage());
                        selectImageUrl = data.get(j).getData().get(k).getImage();
                    }
                }
            }

        }

        // If no sku matches, or the detail has not loaded yet, sku_id is 0 (a sku the server does
        // not know) and the label keeps its old value, so confirm sends no other variant.
        sku_id = 0;
        if (null != goodsDetailBean) {
            for (int j = 0; j < goodsDetailBean.getSku().size(); j++) {

                // Uses exact string equality with spec_key. If several skus share a key, the last
                // one wins.
                if (goodsDetailBean.getSku().get(j).getSpec_key().equals(strKey.toString())) {
                    sku_id = goodsDetailBean.getSku().get(j).getSku_id();
                    selectedAttrs.setText(String.format("已选: %s", strValue.toString().replaceAll("_", " , ")));
                }
            }
        }


    }


    /**
     * 获得srcView在屏幕上的Rect
     */
    private void setRect(View view, UserViewInfo userViewInfo) {
        // Gives the preview the on-screen bounds of the tapped image.
        Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);
        userViewInfo.setBounds(bounds);
    }


}
