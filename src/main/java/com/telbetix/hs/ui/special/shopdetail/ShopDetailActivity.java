/*
 * Shows one merchant's page: a collapsing header with the shop's name, logo, tag, follower count,
 * background and introduction, above a list of its goods that can be searched and sorted. The shop
 * ID passed to start() becomes the merchant_id entry of the shared request map. initialize() wires
 * the search box, the goods adapter and the app-bar listener, then triggers the first load. Each
 * load goes through getData(int, int, boolean), which adds paging and keyword entries to that map
 * and hands it to ShopDetailPresenter. Follow and favourite toggles call CollectionPresenter and
 * change the views only in their success callbacks.
 */
package com.telbetix.hs.ui.special.shopdetail;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.telbetix.hs.R;
import com.telbetix.hs.base.RefreshActivity;
import com.telbetix.hs.bean.ShopDetailBean;
import com.telbetix.hs.listener.AppBarStateChangeListener;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.mine.collection.CollectionPresenter;
import com.telbetix.hs.ui.special.goodsdetail.GoodsDetailActivity;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.utils.MultipleUtil;
import com.telbetix.hs.utils.TimeManager;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;
import com.dorrivex.baselibrary.utils.AppUtil;
import com.dorrivex.baselibrary.utils.ToastUtil;

import java.util.HashMap;

public class ShopDetailActivity extends RefreshActivity<ShopDetailPresenter> {
    @BindView(R.id.tv_shop_name)
    AppCompatTextView tvShopName;
    @BindView(R.id.tv_focus_count)
    AppCompatTextView tvFocusCount;
    @BindView(R.id.tv_focus)
    AppCompatTextView tvFocus;
    @BindView(R.id.ll_mid)
    LinearLayout llMid;
    @BindView(R.id.tv_shop_brand)
    AppCompatTextView tvShopBrand;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_filter_1)
    AppCompatTextView tvFilter1;
    @BindView(R.id.iv_line_filter1)
    ImageView ivLineFilter1;
    @BindView(R.id.ll_filter_1)
    LinearLayout llFilter1;
    @BindView(R.id.tv_filter_2)
    AppCompatTextView tvFilter2;
    @BindView(R.id.iv_line_filter2)
    ImageView ivLineFilter2;
    @BindView(R.id.ll_filter_2)
    LinearLayout llFilter2;
    @BindView(R.id.tv_filter_3)
    AppCompatTextView tvFilter3;
    @BindView(R.id.iv_line_filter3)
    ImageView ivLineFilter3;
    @BindView(R.id.ll_filter_3)
    LinearLayout llFilter3;
    @BindView(R.id.collapsingtoolbarlayout)
    CollapsingToolbarLayout collapsingtoolbarlayout;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.coordinatortablayout)
    CoordinatorLayout coordinatortablayout;
    @BindView(R.id.iv_shop_icon)
    ImageView ivShopIcon;
    @BindView(R.id.tv_shop_tag)
    AppCompatTextView tvShopTag;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.et_search)
    AppCompatEditText etSearch;
    @BindView(R.id.iv_shop_bg)
    ImageView ivShopBg;
    @BindView(R.id.tv_shop_introduce)
    AppCompatTextView tvShopIntroduce;

    private BaseRVAdapter<ShopDetailBean.GoodsBean> rvAdapter;//商品列表
    /**
     * Request parameters shared by every load. merchant_id is set once in initialize(),
     * onViewClicked() keeps at most one sort key, and each getData call overwrites page, pageSize
     * and keyword, so entries carry over between requests until replaced or removed.
     */
    HashMap<String, String> map = new HashMap<>();

    /**
     * The "shopId" extra key must match the one read in initialize() and onViewClicked2(); if the
     * extra is absent, getStringExtra returns null and that null becomes the merchant ID.
     */
    public static void start(Context context, String shopId) {
        Intent starter = new Intent(context, ShopDetailActivity.class);
        starter.putExtra("shopId", shopId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopdetail;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        // Must run before the first getData call, because every request reads merchant_id from
        // this map.
        map.put("merchant_id", getIntent().getStringExtra("shopId"));
        // The keyboard's search action reloads the list; the keyword is not passed here but read
        // from etSearch inside getData.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = true;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Blank or whitespace-only input shows a prompt and returns false. Any other
                // editor action falls through with handled still true.
                if (TextUtils.isEmpty(v.getText().toString().trim())) {
                    ToastUtil.s("请输入搜索内容");
                    handled = false;
                } else {
                    getData(true);
                    AppUtil.hideSoftKeyboard(etSearch);
                }
            }
            return handled;
        });

        // Binds each goods row: thumbnail, name, sale count, price, and a heart chosen from
        // is_collect, where 1 shows the red heart and any other value the grey one.
        rvAdapter = new BaseRVAdapter<ShopDetailBean.GoodsBean>(R.layout.item_product) {
            @Override
            public void onBindVH(BaseRVHolder holder, ShopDetailBean.GoodsBean data, int position) {

                ImageUtil.loadTOPRoundedRectangle(holder.$(R.id.iv_product), data.getThumb_image());
                holder.setText(R.id.tv_product_name, data.getGoods_name());
                // The shown count is not goods_sales as sent but MultipleUtil.conversionCount of
                // the server time held by TimeManager and that raw value.
                holder.setText(R.id.tv_product_salecount, "已拼 " + MultipleUtil.conversionCount(TimeManager.getInstance().getServiceTime(), data.getGoods_sales()) + " 件,立刻抢拼");
                holder.setText(R.id.tv_product_price, data.getGoods_price());
                holder.itemView.setOnClickListener(v -> {
                    GoodsDetailActivity.start(mContext, data.getGoods_id());
                });
                holder.setImageResource(R.id.iv_collection,  data.getIs_collect() == 1 ? R.mipmap.heart_red : R.mipmap.heart_gory);
                // Registers the heart as a child view, so taps on it go to the
                // setOnItemChildClickListener handler below.
                holder.addOnClickListener(R.id.iv_collection);
            }
        };
        // Toggles the favourite flag of the tapped goods: is_collect 0 sends an add request and
        // any other value sends a delete. The local flag changes only in onSuccess, and
        // notifyDataSetChanged then rebinds the rows so the heart icon is redrawn.
        rvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ShopDetailBean.GoodsBean goods = (ShopDetailBean.GoodsBean) adapter.getData().get(position);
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


        mRecyclerView.setAdapter(rvAdapter);
        // Recolours the search bar by app-bar state: transparent over the expanded header,
        // main_color when fully collapsed, and hidden in any other state.
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    llSearch.setBackgroundColor(getResources().getColor(R.color.transparent));
                    llSearch.setVisibility(View.VISIBLE);

                } else if (state == State.COLLAPSED) {
                    llSearch.setBackgroundColor(getResources().getColor(R.color.main_color));
                    llSearch.setVisibility(View.VISIBLE);
                } else {
                    llSearch.setBackgroundColor(getResources().getColor(R.color.transparent));
                    llSearch.setVisibility(View.GONE);
                }

            }
        });
        // Initial load, run after the adapter is attached so that the response has a list to fill.
        getData(true);
    }


    /**
     * Puts page, pageSize and keyword into the shared map and requests the shop detail. Because
     * the map also keeps merchant_id and any sort key, every page and reload reuses the current
     * search text and sort. For example, with "shoes" typed after tapping the second tab, mPage 2
     * and mPageSize 10 send merchant_id, sort_sale=1, page=2, pageSize=10 and keyword=shoes.
     */
    @Override
    public void getData(int mPage, int mPageSize, boolean showProgressBar) {
        map.put("page", String.valueOf(mPage));
        map.put("pageSize", String.valueOf(mPageSize));
        // An empty box sends keyword as an empty string rather than leaving it out.
        map.put("keyword", etSearch.getText().toString().trim());
        getPresenter().shopDetail(map, showProgressBar).subscribe(new RxCallback<ShopDetailBean>() {
            @Override
            public void onSuccess(@Nullable ShopDetailBean data) {
                // Only a null body is skipped. Each successful response rewrites the whole header
                // as well as the list.
                if (data != null) {
                    tvShopName.setText(data.getInfo().getMerchant_name());
                    ImageUtil.loadRoundedRectangle(ivShopIcon, data.getInfo().getMerchant_logo());
                    // merchant_label values 1, 2 and 3 pick the hot-selling, trendy-brand and
                    // celebrity tags. Any other value leaves tvShopTag with the text it already
                    // had.
                    if (data.getInfo().getMerchant_label() == 1) {
                        tvShopTag.setText("热卖");
                    } else if (data.getInfo().getMerchant_label() == 2) {
                        tvShopTag.setText("潮牌");
                    } else if (data.getInfo().getMerchant_label() == 3) {
                        tvShopTag.setText("明星");
                    }

                    setAdapterData(rvAdapter, data.getGoods());
                    // This label also serves as the follow state: onViewClicked2 reads it back to
                    // choose between follow and unfollow, so these exact strings must match the
                    // comparisons there.
                    tvFocus.setText(data.getInfo().getIs_collect() == 1 ? "已关注" : "关注");
                    // A collect_num of 25 is shown as "25关注".
                    tvFocusCount.setText(String.valueOf(data.getInfo().getCollect_num())+"关注");
                    ImageUtil.load(ivShopBg, data.getInfo().getBackground_image());
                    tvShopIntroduce.setText(data.getInfo().getIntroduction());
                }
            }
        });
    }

    /**
     * The follow branch chooses by the current label. "关注" sends addCollectShop and "已关注" sends
     * deleteCollectShop for the intent's shopId, and the label flips only on success. Any other
     * text does nothing, and the follower count is left unchanged.
     */
    @OnClick({R.id.tv_focus, R.id.iv_left})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.tv_focus:
                if ("关注".equals(tvFocus.getText().toString().trim())) {
                    createPresenter(CollectionPresenter.class).addCollectShop(getIntent().getStringExtra("shopId")).subscribe(new RxCallback<String>() {
                        @Override
                        public void onSuccess(@Nullable String data) {
                            tvFocus.setText("已关注");
                        }
                    });
                } else if ("已关注".equals(tvFocus.getText().toString().trim())) {
                    createPresenter(CollectionPresenter.class).deleteCollectShop(getIntent().getStringExtra("shopId")).subscribe(new RxCallback<String>() {
                        @Override
                        public void onSuccess(@Nullable String data) {
                            tvFocus.setText("关注");
                        }
                    });
                }


                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * Each sort tab puts its own key (sort_time, sort_sale or sort_price) as "1" and removes the
     * other two, so at most one sort key is sent. It then highlights its label and underline, dims
     * the other tabs and reloads. Before the first tap, none of the three keys is present.
     */
    @OnClick({R.id.ll_filter_1, R.id.ll_filter_2, R.id.ll_filter_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_filter_1:
                map.put("sort_time", "1");
                map.remove("sort_sale");
                map.remove("sort_price");
                tvFilter1.setTextColor(getResources().getColor(R.color.main_color));
                tvFilter2.setTextColor(getResources().getColor(R.color.text_333333));
                tvFilter3.setTextColor(getResources().getColor(R.color.text_333333));
                ivLineFilter1.setVisibility(View.VISIBLE);
                ivLineFilter2.setVisibility(View.INVISIBLE);
                ivLineFilter3.setVisibility(View.INVISIBLE);
                getData(true);
                break;
            case R.id.ll_filter_2:
                map.put("sort_sale", "1");
                map.remove("sort_time");
                map.remove("sort_price");
                tvFilter1.setTextColor(getResources().getColor(R.color.text_333333));
                tvFilter2.setTextColor(getResources().getColor(R.color.main_color));
                tvFilter3.setTextColor(getResources().getColor(R.color.text_333333));
                ivLineFilter1.setVisibility(View.INVISIBLE);
                ivLineFilter2.setVisibility(View.VISIBLE);
                ivLineFilter3.setVisibility(View.INVISIBLE);
                getData(true);
                break;
            case R.id.ll_filter_3:
                map.put("sort_price", "1");
                map.remove("sort_time");
                map.remove("sort_sale");
                tvFilter1.setTextColor(getResources().getColor(R.color.text_333333));
                tvFilter2.setTextColor(getResources().getColor(R.color.text_333333));
                tvFilter3.setTextColor(getResources().getColor(R.color.main_color));
                ivLineFilter1.setVisibility(View.INVISIBLE);
                ivLineFilter2.setVisibility(View.INVISIBLE);
                ivLineFilter3.setVisibility(View.VISIBLE);
                getData(true);
                break;
        }
    }
}
