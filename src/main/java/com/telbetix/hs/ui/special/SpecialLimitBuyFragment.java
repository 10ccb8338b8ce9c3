/*
 * Shows one limited-buy category as a paged product list under a countdown to the order cut-off.
 * initEventAndData starts the countdown and builds the adapter; the heart icon toggles favourites
 * through CollectionPresenter and a row tap opens the product page. lazyLoad asks RefreshFragment
 * for the first page, which reaches getData with page numbers, and the result goes to
 * setAdapterData. onDestroy cancels the timer.
 */
package com.telbetix.hs.ui.special;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.telbetix.hs.R;
import com.telbetix.hs.base.RefreshFragment;
import com.telbetix.hs.bean.GoodsListBean;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.mine.collection.CollectionPresenter;
import com.telbetix.hs.ui.special.goodsdetail.GoodsDetailActivity;
import com.telbetix.hs.utils.DateTransformUtil;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.utils.TimeManager;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;

import java.util.Calendar;
import java.util.List;

public class SpecialLimitBuyFragment extends RefreshFragment<SpecialPresenter> {

    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;
    private BaseRVAdapter<GoodsListBean> rvAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private CountDownTimer countDownTimer;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    /**
     * The category id travels in the arguments and is read back in getData for every page request.
     */
    public static SpecialLimitBuyFragment newInstance(int special_category_id) {
        Bundle args = new Bundle();
        SpecialLimitBuyFragment fragment = new SpecialLimitBuyFragment();
        args.putInt("special_category_id", special_category_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        // The countdown runs from the server time held by TimeManager to the start of the date
        // returned by getPreDay for the current calendar, parsed with FORMAT_YMD.
        long startTime = TimeManager.getInstance().getServiceTime();
        long endTime = DateTransformUtil.str2Date(DateTransformUtil.getPreDay(Calendar.getInstance()), DateTransformUtil.FORMAT_YMD).getTime();
        // Ticks once a second, showing the remaining time formatted by formatMs after the "距截单"
        // label.
        countDownTimer = new CountDownTimer(endTime - startTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText("距截单 " + DateTransformUtil.formatMs(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                countDownTimer.cancel();
            }
        };
        countDownTimer.start();

        // Binds each product row. The heart is red only when is_collect is 1. The shipping tag
        // shows only when the shipping price string parses to exactly 0, for example "0" or
        // "0.00".
        rvAdapter = new BaseRVAdapter<GoodsListBean>(R.layout.item_limitbuy_product) {
            @Override
            public void onBindVH(BaseRVHolder holder, GoodsListBean data, int position) {
                ImageUtil.loadTOPRoundedRectangle(holder.$(R.id.iv_product), data.getThumb_image());
                holder.setText(R.id.tv_goods_name, data.getGoods_name());
                holder.setText(R.id.tv_goods_price, data.getGoods_price());
                holder.setText(R.id.tv_limit_count, "限量" + data.getLimit_num() + "件, ");
                holder.setText(R.id.tv_already_count, "已抢" + data.getGoods_sales() + "件");
                holder.setImageResource(R.id.iv_collection, data.getIs_collect() == 1 ? R.mipmap.heart_red : R.mipmap.heart_gory);
                holder.addOnClickListener(R.id.iv_collection);
                holder.setVisible(R.id.tv_ship, Double.valueOf(data.getGoods_ship_price()).doubleValue() == 0);
            }
        };
        // The heart icon is the only child view registered in onBindVH. An is_collect of 0 adds a
        // favourite and any other value removes it. The local flag flips only after the server
        // reports success, and then the whole list redraws.
        rvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodsListBean goods = (GoodsListBean) adapter.getData().get(position);
            //收藏商品
            if (goods.getIs_collect() == 0) {
                createPresenter(CollectionPresenter.class).addCollectGoods(String.valueOf(goods.getGoods_id())).subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String data) {
                        goods.setIs_collect(1);
                        adapter.notifyDataSetChanged();
                    }
                });
            } else {
                createPresenter(CollectionPresenter.class).deleteCollectGoods(String.valueOf(goods.getGoods_id())).subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String data) {
                        goods.setIs_collect(0);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        rvAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsDetailActivity.start(mContext, ((GoodsListBean) adapter.getData().get(position)).getGoods_id());
        });

        mRecyclerView.setAdapter(rvAdapter);
        // Nested scrolling is turned off, so the list does not start its own nested scroll inside
        // the parent's scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void lazyLoad() {
        getData(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special_limitbuy;
    }

    @Override
    public void getData(int mPage, int mPageSize, boolean showProgressBar) {
        // mPage and mPageSize are supplied by RefreshFragment; setAdapterData receives the list as
        // returned, which may be null.
        getPresenter().getSpecialListLimitBuyData(getArguments().getInt("special_category_id"), mPage, mPageSize).subscribe(new RxCallback<List<GoodsListBean>>() {
            @Override
            public void onSuccess(@Nullable List<GoodsListBean> data) {
                setAdapterData(rvAdapter, data);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }
}
