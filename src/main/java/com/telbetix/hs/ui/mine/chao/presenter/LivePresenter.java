/*
 * Presenter for a live-stream screen. It sends enter, quit, like and unlike requests and hands
 * each result or error to the view, and it returns observables for goods detail and for
 * favouriting shops, goods and live streams, which the caller must subscribe to. It also runs the
 * spec-and-quantity bottom sheet used to add to the cart, buy now or edit a cart entry. The order
 * of calls matters: goodsDetail must have emitted before showDialog, because getSelectedAttrs
 * matches the checked specs against the SKUs cached from it.
 */
package com.telbetix.hs.ui.mine.chao.presenter;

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
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.mine.chao.contract.LiveContract;
import com.telbetix.hs.ui.mine.order.OrderPreviewActivity;
import com.telbetix.hs.ui.special.goodsdetail.GoodsAttrAdapter;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.widget.GoodsDialog;
import com.dorrivex.baselibrary.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import org.simple.eventbus.EventBus;

public class LivePresenter extends BasePresenter<LiveContract.Display> implements LiveContract.Presenter {

    /**
     * Cached by goodsDetail when it emits and read by getSelectedAttrs to find a matching SKU.
     */
    private GoodsDetailBean goodsDetailBean;
    /**
     * Written only by getSelectedAttrs: it is 0 when no SKU matches the checked specs. The confirm
     * button sends it as text.
     */
    private int sku_id;
    private TextView selectedAttrs;
    private ImageView iv_product;
    private GoodsDialog mBottomSheetDialog;
    private GoodsAttrAdapter attrAdapter;
    /**
     * Set only by showGoodsCartEditDialog and read only by the TYPE_GOODSCARTEDIT confirm branch,
     * so other dialog types may see a value left from an earlier edit.
     */
    private int carId;
    private View contentView;
    /**
     * Quantity shown in the open dialog. It is seeded by showDialog, changed by the minus and plus
     * buttons, and sent on confirm.
     */
    int num;

    @Override
    @SuppressLint("CheckResult")
    public void liveEnter(String live_id) {
        // The result goes to the view's liveEnter and any error to showError. The other three live
        // calls below follow the same pattern with their own view callbacks.
        RetrofitClient.getLiveService()
                .liveEnter(live_id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::liveEnter, mView::showError);
    }

    @Override
    @SuppressLint("CheckResult")
    public void liveQuit(String live_id) {
        RetrofitClient.getLiveService()
                .liveQuit(live_id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::liveQuit, mView::showError);
    }

    @Override
    @SuppressLint("CheckResult")
    public void liveLike(String live_id) {
        RetrofitClient.getLiveService()
                .liveLike(live_id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::liveLike, mView::showError);
    }

    @Override
    @SuppressLint("CheckResult")
    public void liveLikeCancel(String live_id) {
        RetrofitClient.getLiveService()
                .liveLikeCancel(live_id)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::liveLikeCancel, mView::showError);
    }

    public Observable<GoodsDetailBean> goodsDetail(String goods_id) {
        return RetrofitClient.getSpecialService()
                .goodsDetail(goods_id)
                .compose(new NetworkTransformer<>(mView))
                .flatMap(goodsDetailBean -> Observable.create((ObservableOnSubscribe<GoodsDetailBean>) e -> {
                    // Storing the bean here is what makes getSelectedAttrs work, so any dialog
                    // must open only after this has run.
                    this.goodsDetailBean = goodsDetailBean;
                    e.onNext(goodsDetailBean);
                }));
    }


    /**
     * 商品规格弹窗
     * 添加购物车
     */
    public void goodscardAdd(String sku_id, int num) {
        RetrofitClient.getGoodsCartService()
                .goodsCartAdd(sku_id, num)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String data) {
                        // The cart-refresh event is posted and the sheet closed only when a dialog
                        // has been created. Calling this with no dialog ever shown does neither.
                        if (mBottomSheetDialog != null) {
                            EventBus.getDefault().post(0, "tag_refresh_goodscart");
                            mBottomSheetDialog.dismiss();
                        }
                    }
                });
    }

    public void goodscartEdit(String car_id, String sku_id, int num) {
        RetrofitClient.getGoodsCartService()
                .goodsCartEdit(car_id, sku_id, num)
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
     * The dialog's type argument takes one of these values and picks what the confirm button does.
     */
    public static final int TYPE_ADDGOODSCART = 1;
    public static final int TYPE_BUY = 2;
    public static final int TYPE_GOODSCARTEDIT = 3;

    /**
     * Opens the dialog for editing the cart entry carId.
     */
    public void showGoodsCartEditDialog(GoodsAttrAdapter attrAdapter, int type, int num, int carId) {
        this.carId = carId;
        showDialog(attrAdapter, type, num);
    }

    /**
     * 添加购物车,立即购买
     */
    public void showDialog(GoodsAttrAdapter attrAdapter, int type, int num) {
        // Each call resets the quantity to the caller's value and builds a new dialog. The new
        // dialog replaces the reference that the cart callbacks dismiss.
        this.num = num;
        this.attrAdapter = attrAdapter;
        mBottomSheetDialog = new GoodsDialog(mView.getContext(), R.style.GoodsDialog);
        mBottomSheetDialog.outDuration(200);
        mBottomSheetDialog.inDuration(200);
        mBottomSheetDialog.heightParam(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = LayoutInflater.from(mView.getContext()).inflate(R.layout.layout_select_goods_attr, null);
        selectedAttrs = contentView.findViewById(R.id.tv_selected_attrs);
        iv_product = contentView.findViewById(R.id.iv_product);
        ((RecyclerView) contentView.findViewById(R.id.rv_attr)).setAdapter(attrAdapter);
        // Each change to a checked spec reruns the matching, so sku_id and the label follow the
        // user's choice.
        attrAdapter.setCustomCheckListener(this::getSelectedAttrs);
        final TextView tvNum = contentView.findViewById(R.id.tv_num);
        tvNum.setText(String.valueOf(this.num));
        contentView.findViewById(R.id.tv_sub).setOnClickListener(v -> {
            // The minus button stops at 1 and the plus button stops at 50, each decrementing or
            // incrementing by one per click.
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
        contentView.findViewById(R.id.rl_dissmiss).setOnClickListener(v -> mBottomSheetDialog.dismiss());
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (type == TYPE_ADDGOODSCART) {
                // sku_id is the SKU that getSelectedAttrs matched to the checked specs, not the
                // one passed to goodscardAdd earlier.
                goodscardAdd(sku_id + "", this.num);
            } else if (type == TYPE_BUY) {
                // The preview argument is "sku,quantity,1". For example, SKU 7 with quantity 2
                // gives "7,2,1".
                OrderPreviewActivity.start(mView.getContext(), sku_id + "," + this.num + ",1");
            } else if (type == TYPE_GOODSCARTEDIT) {
                // carId is the entry given to showGoodsCartEditDialog.
                goodscartEdit(carId + "", sku_id + "", this.num);
            }
        });
        mBottomSheetDialog.setContentView(contentView);
        // Runs once before showing so that sku_id and the label reflect the items checked at
        // start. Without it, sku_id could keep a value from an earlier dialog.
        getSelectedAttrs();
        mBottomSheetDialog.show();
    }

    /**
     * Builds a key by joining the checked spec_item_id of each spec group with "_", in adapter
     * order, and looks for a SKU whose spec_key equals it. For example, checked items 12 and 40
     * give "12_40". If no SKU matches, sku_id is 0 and the label keeps its previous value.
     */
    public void getSelectedAttrs() {
        // Reset first so that a selection with no matching SKU leaves 0 rather than the previous
        // match.
        sku_id = 0;
        StringBuilder strKey = new StringBuilder();
        StringBuilder strValue = new StringBuilder();
        List<GoodsDetailBean.SpecListBean> data = attrAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // A separator goes before every group after the first, even when a group has nothing
            // checked. So with three groups and the middle one empty, the key is "12__40".
            if (i != 0) {
                strKey.append("_");
                strValue.append("_");
            }
            for (int j = 0; j < data.get(i).getData().size(); j++) {
                if (data.get(i).getData().get(j).isChecked()) {
                    strKey.append(data.get(i).getData().get(j).getSpec_item_id());
                    strValue.append(data.get(i).getData().get(j).getSpec_item_name());
                    // In the group flagged as colour, the checked item's image replaces the
                    // product picture.
                    if (data.get(i).getIs_color() == 1)
                        ImageUtil.loadRoundedRectangle(iv_product, data.get(i).getData().get(j).getImage());
                }
            }
        }
        // Every SKU is scanned. If several share the key, the last match sets sku_id and the
        // label.
        for (int i = 0; i < goodsDetailBean.getSku().size(); i++) {
            if (goodsDetailBean.getSku().get(i).getSpec_key().equals(strKey.toString())) {
                sku_id = goodsDetailBean.getSku().get(i).getSku_id();
                // Item names are joined with "_" in strValue, so this turns "Red_L" into "Red , L"
                // for display.
                selectedAttrs.setText(String.format("已选: %s", strValue.toString().replaceAll("_", " , ")));
            }
        }
    }

    /**
     * Unlike the live calls, these favourite requests return the observable unsubscribed. They
     * pass false as the flag that QuickBuyPresenter names showProgressBar.
     */
    public Observable<String> addCollectShop(String shopId) {
        return RetrofitClient.getUserService()
                .addCollectShop(shopId)
                .compose(new NetworkTransformer<>(mView, false));
    }

    public Observable<String> addCollectGoods(String goodsId) {
        return RetrofitClient.getUserService()
                .addCollectGoods(goodsId)
                .compose(new NetworkTransformer<>(mView, false));
    }

    public Observable<String> addCollectLive(String liveId) {
        return RetrofitClient.getUserService()
                .addCollectLive(liveId)
                .compose(new NetworkTransformer<>(mView, false));
    }

    public Observable<String> deleteCollectLive(String liveId) {
        return RetrofitClient.getUserService()
                .deleteCollectLive(liveId)
                .compose(new NetworkTransformer<>(mView, false));
    }
}
