/*
 * Bottom-sheet dialog listing live-stream goods at 60% of the screen height, with an optional
 * title, a cancel button and a cart badge. Callers configure it through the chained setters before
 * show, since initialize reads title, data, hideCancelBtn and onItemClickListener when the view is
 * built. Row taps and add-to-cart icon taps go to OnItemClickListener and then dismiss the dialog.
 * The cart icon sends VIEW_ADD_SHOPCART to OnMenuClickListener. On setup it fetches the cart
 * count, shows it on the badge and posts it on EventBus.
 */
package com.telbetix.hs.ui.live;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telbetix.hs.R;
import com.telbetix.hs.bean.GoodsCartCountBean;
import com.telbetix.hs.bean.LiveEnterBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.special.goodsdetail.GoodsDetailPresenter;
import com.telbetix.hs.utils.ImageUtil;
import com.dorrivex.baselibrary.base.BaseDialogFragment;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;
import com.dorrivex.baselibrary.utils.ContextUtil;
import com.dorrivex.baselibrary.utils.ScreenUtil;
import com.dorrivex.baselibrary.widget.ColorDividerDecoration;

import java.util.List;

import org.simple.eventbus.EventBus;

public class LiveGoodsDialog extends BaseDialogFragment<GoodsDetailPresenter> {
    private String title;
    private RecyclerView mRecyclerView;
    private TextView tvTitle;
    private OnItemClickListener onItemClickListener;
    OnMenuClickListener onMenuClickListener;
    boolean hideCancelBtn = false;
    /**
     * Goods shown in the list; set through setData before the dialog is shown.
     */
    List<LiveEnterBean.GoodsBean> data;
    BaseRVAdapter<LiveEnterBean.GoodsBean> bottomListAdapter;
    @BindView(R.id.shopcart_count_tv)
    AppCompatTextView shopcart_count_tv;
    @Override
    public int getLayoutId() {
        return R.layout.dialog_living_goodslist;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Full screen width, or WRAP_CONTENT when there is no context.
        lp.width = getContext() != null ? ScreenUtil.getScreenWidth(getContext()) : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Height is 60% of the screen, e.g. a 1920 px screen gives (int)(1920 * 0.6) = 1152 px.
        lp.height = getContext() != null ? (int) (ScreenUtil.getScreenHeight(getContext()) *0.6) : ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);
        // Written on the window's attribute object after setAttributes.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;//设置弹出的动画效果
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//窗口不与输入法交互
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The same 60% height is applied again here through setLayout, now with MATCH_PARENT
        // width.
        int height = getContext() != null ? (int) (ScreenUtil.getScreenHeight(getContext()) *0.6) : ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Lets back and outside taps dismiss the dialog.
        setCancelable(true);
    }

    @Override
    public void initialize() {
        tvTitle = $(R.id.tvTitle);
        View titleLine = $(R.id.v_titleline);
        tvTitle.setText(title);
        // A null or empty title hides both the title text and its divider line.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleLine.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        $(R.id.btnCancel).setOnClickListener(v -> dismiss());
        $(R.id.btnCancel).setVisibility(hideCancelBtn ? View.GONE : View.VISIBLE);
        mRecyclerView = $(R.id.mRecyclerView);

        mRecyclerView.addItemDecoration(new ColorDividerDecoration(Color.parseColor("#CCCCCC")));
        bottomListAdapter = new BaseRVAdapter<LiveEnterBean.GoodsBean>(R.layout.item_living_goods) {
            @Override
            public void onBindVH(BaseRVHolder holder, LiveEnterBean.GoodsBean data, int position) {
                AppCompatImageView thumb_image_tv = holder.getView(R.id.thumb_image_tv);
                AppCompatImageView iv_add_shopcart = holder.getView(R.id.iv_add_shopcart);
                ImageUtil.load(thumb_image_tv, data.getThumb_image());
                // The icon also gets its own OnClickListener below. A view keeps only the last
                // listener set, so taps on the icon reach that lambda.
                holder.addOnClickListener(R.id.iv_add_shopcart)
                        .setText(R.id.tv_goods_name, data.getGoods_name())
                        .setText(R.id.tv_goods_price, data.getGoods_price());

                // The position is captured at bind time. Without a listener, the tap does nothing
                // and the dialog stays open.
                iv_add_shopcart.setOnClickListener(v -> {
                    if (onItemClickListener != null){
                        onItemClickListener.onItemChildClick(bottomListAdapter, iv_add_shopcart, position, bottomListAdapter.getItem(position));
                        dismiss();
                    }
                });
            }
        };

        bottomListAdapter.setNewData(data);
        // Without a listener, row and child clicks are not wired at all.
        if (onItemClickListener != null) {

            bottomListAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Passes the dialog itself so the caller can act on it before it is dismissed
                // here.
                onItemClickListener.onItemClick(LiveGoodsDialog.this, bottomListAdapter.getItem(position), position);
                dismiss();
            });

            bottomListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                onItemClickListener.onItemChildClick(adapter, view, position, bottomListAdapter.getItem(position));
                dismiss();
            });
        }
        mRecyclerView.setAdapter(bottomListAdapter);

        //获取 购物车中商品数量
        getCarGoodsCount();
    }

    /**
     * 获取购物车数量
     */
    public void getCarGoodsCount() {
        RetrofitClient.getGoodsCartService()
                .goodsCartCount()
                .compose(new NetworkTransformer<>(this, false))
                .subscribe(new RxCallback<GoodsCartCountBean>() {
                    @Override
                    public void onSuccess(@Nullable GoodsCartCountBean data) {
                        if (data != null) {
                            // The count is compared as a string: "0" hides the badge, while "3"
                            // shows it with the text 3.
                            shopcart_count_tv.setVisibility(data.getCount().equals("0") ? View.GONE : View.VISIBLE);
                            shopcart_count_tv.setText(data.getCount());
                            // Sends the count string under the tag refresh_goodscart_count so
                            // subscribers to that tag can update their own badges.
                            EventBus.getDefault().post(data.getCount(), "refresh_goodscart_count");
                        }
                    }
                });
    }
    public LiveGoodsDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public LiveGoodsDialog setTitle(@StringRes int id) {
        // Resolves the string resource and then takes the same path as the String overload.
        return setTitle(ContextUtil.getString(id));
    }

    public LiveGoodsDialog setData(List<LiveEnterBean.GoodsBean> data) {
        this.data = data;
        return this;
    }

    public LiveGoodsDialog hideCancelBtn() {
        hideCancelBtn = true;
        return this;
    }

    /**
     * Replaces any earlier listener; it must be set before show to take effect.
     */
    public LiveGoodsDialog setOnItemClickListener(OnItemClickListener<LiveEnterBean.GoodsBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public void show(AppCompatActivity activity) {
        // Shows with an empty fragment tag through the activity's support fragment manager.
        show(activity.getSupportFragmentManager(), "");
    }

    /**
     * 商品项中 Item及子项点击回调接口
     */
    public interface OnItemClickListener<T> {
        void onItemClick(LiveGoodsDialog dialog, T data, int position);

        /**
         * Receives the adapter, the tapped child view, the row position and the item at that
         * position.
         */
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position, T data);
    }

    /**
     * Menu id sent to OnMenuClickListener when the cart icon is tapped.
     */
    public static final int VIEW_ADD_SHOPCART = 1000;

    @OnClick(R.id.shopcart_iv)
    public void onViewClicked(View view) {
        // The cart icon dismisses the dialog whether or not a menu listener is set.
        switch (view.getId()) {
            case R.id.shopcart_iv://查看购物车
                if (onMenuClickListener != null) {
                    onMenuClickListener.onMenuClick(VIEW_ADD_SHOPCART);
                }
                dismiss();
                break;
        }
    }

    /**
     * 菜单点击回调接口
     */
    public interface OnMenuClickListener{
        void onMenuClick(int menuId);
    }

    public LiveGoodsDialog setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
        return this;
    }
}
