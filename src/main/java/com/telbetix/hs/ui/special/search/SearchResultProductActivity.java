/*
 * Shows the product list for a search keyword, with two sort tabs, a right-hand filter drawer and
 * a heart toggle on each product. Every request reads the shared `map`: `initialize` seeds the
 * keyword and a time sort, the search box, tabs and drawer confirm then change keys in it, and
 * `getData(int, int, boolean)` adds the paging keys before calling `SpecialPresenter.goodsList`.
 * `initialize` must run before any of this, because it fills `map` and creates both adapters
 * before the first list load and the filter-group load. Heart taps call `CollectionPresenter` and
 * flip the product's flag only after the server call succeeds.
 */
package com.telbetix.hs.ui.special.search;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.telbetix.hs.R;
import com.telbetix.hs.base.RefreshActivity;
import com.telbetix.hs.bean.GoodsListBean;
import com.telbetix.hs.bean.ScreenBean;
import com.telbetix.hs.holder.FilterViewHolder;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.mine.collection.CollectionPresenter;
import com.telbetix.hs.ui.special.SpecialPresenter;
import com.telbetix.hs.ui.special.goodsdetail.GoodsDetailActivity;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.utils.MultipleUtil;
import com.telbetix.hs.utils.TimeManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;
import com.dorrivex.baselibrary.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class SearchResultProductActivity extends RefreshActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    AppCompatEditText etSearch;
    @BindView(R.id.iv_line_filter1)
    ImageView ivLineFilter1;
    @BindView(R.id.ll_filter_1)
    LinearLayout llFilter1;
    @BindView(R.id.iv_line_filter2)
    ImageView ivLineFilter2;
    @BindView(R.id.ll_filter_2)
    LinearLayout llFilter2;
    @BindView(R.id.ll_filter_3)
    LinearLayout llFilter3;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rv_drawer)
    RecyclerView rvDrawer;
    @BindView(R.id.ll_drawer)
    LinearLayout llDrawer;
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.tv_filter_1)
    AppCompatTextView tvFilter1;
    @BindView(R.id.tv_filter_2)
    AppCompatTextView tvFilter2;
    @BindView(R.id.tv_filter_3)
    AppCompatTextView tvFilter3;
    @BindView(R.id.iv_line_filter3)
    ImageView ivLineFilter3;
    @BindView(R.id.tv_filter_3_confirm)
    AppCompatTextView tvFilter3Confirm;
    @BindView(R.id.tv_filter_3_reset)
    AppCompatTextView tvFilter3Reset;
    private BaseRVAdapter<GoodsListBean> rvAdapter;
    private BaseQuickAdapter<ScreenBean, FilterViewHolder> filterAdapter;
    /**
     * Request parameters shared by all list loads; keys stay until a handler removes or overwrites
     * them. For example, after tab 2 is tapped it holds keyword, sort_sale=1, page and pageSize,
     * with sort_time removed.
     */
    HashMap<String, String> map = new HashMap<>();

    /**
     * Passes the keyword as the "strSearch" extra, which `initialize` reads back; a null string
     * becomes a null keyword value in `map`.
     */
    public static void start(Context context, String strSearch) {
        Intent starter = new Intent(context, SearchResultProductActivity.class);
        starter.putExtra("strSearch", strSearch);
        context.startActivity(starter);
    }

    /**
     * Returns no toolbar builder; the back arrow and search box come from the layout as bound
     * views.
     */
    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchresult_product;
    }

    @Override
    protected void initialize() {
        // The casts to DrawerLayout.LayoutParams require `ll` and `llDrawer` to be direct children
        // of the DrawerLayout. Each gets a top margin equal to the status bar height so its
        // content starts below the translucent bar.
        StatusBarUtil.setTranslucentForDrawerLayout(this, mDrawerLayout);
        StatusBarUtil.setStatusBarLightMode(this);
        DrawerLayout.LayoutParams llLayoutParams = (DrawerLayout.LayoutParams) ll.getLayoutParams();
        llLayoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(), 0, 0);
        ll.setLayoutParams(llLayoutParams);
        DrawerLayout.LayoutParams llDrawerLayoutParams = (DrawerLayout.LayoutParams) llDrawer.getLayoutParams();
        llDrawerLayoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(), 0, 0);
        llDrawer.setLayoutParams(llDrawerLayoutParams);
        // The initial query is the passed keyword sorted by time; page keys are added later in
        // getData.
        map.put("keyword", getIntent().getStringExtra("strSearch"));
        map.put("sort_time", "1");
        // Only the IME search action is acted on. Blank trimmed text shows a toast and returns
        // false; other text replaces the keyword and reloads. Any other action returns true.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = true;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(v.getText().toString().trim())) {
                    ToastUtil.s("请输入搜索内容");
                    handled = false;
                } else {
                    map.put("keyword", v.getText().toString().trim());
                    if (rvAdapter != null) {
                        // Empties the shown results so the previous keyword's products are not
                        // visible while the new search loads.
                        rvAdapter.setNewData(null);
                    }
                    getData(true);
                    handled = true;
                }
            }
            return handled;
        });
        // Binds each product: top-rounded thumbnail, name, a sales line built from
        // MultipleUtil.conversionCount with the server time from TimeManager, and the price.
        // Tapping the row opens GoodsDetailActivity for that goods id. The heart is red when
        // is_collect is 1 and grey otherwise, and registering iv_collection as a child click
        // routes heart taps to the listener below.
        rvAdapter = new BaseRVAdapter<GoodsListBean>(R.layout.item_product) {
            @Override
            public void onBindVH(BaseRVHolder holder, GoodsListBean data, int position) {
                ImageUtil.loadTOPRoundedRectangle(holder.$(R.id.iv_product), data.getThumb_image());
                holder.setText(R.id.tv_product_name, data.getGoods_name());
                holder.setText(R.id.tv_product_salecount, "已拼 " + MultipleUtil.conversionCount(TimeManager.getInstance().getServiceTime(), data.getGoods_sales()) + " 件,立刻抢拼");
                holder.setText(R.id.tv_product_price, data.getGoods_price());
                holder.itemView.setOnClickListener(v -> {
                    GoodsDetailActivity.start(mContext, data.getGoods_id());
                });
                holder.setImageResource(R.id.iv_collection, data.getIs_collect() == 1 ? R.mipmap.heart_red : R.mipmap.heart_gory);
                holder.addOnClickListener(R.id.iv_collection);
            }
        };
        // A flag of 0 means not collected, so the tap adds; any other value deletes. The flag
        // changes and the whole list redraws only in onSuccess, so a failed call leaves the heart
        // as it was.
        rvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodsListBean goods = (GoodsListBean) adapter.getData().get(position);
            if (goods.getIs_collect() == 0) {
                // The goods are taken at click time, so a list replaced before the callback
                // arrives keeps its own flags.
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

        // Each ScreenBean is one filter group: a title plus a nested tag list held by
        // FilterViewHolder.
        filterAdapter = new BaseQuickAdapter<ScreenBean, FilterViewHolder>(R.layout.item_filter) {
            @Override
            protected FilterViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                // The wrapping Flexbox row layout is set once per created holder, not on every
                // bind, so tags flow onto new lines.
                FilterViewHolder viewHolder = super.onCreateDefViewHolder(parent, viewType);
                ((RecyclerView) viewHolder.getView(R.id.mRecyclerView)).setLayoutManager(new FlexboxLayoutManager(SearchResultProductActivity.this.getContext(), FlexDirection.ROW, FlexWrap.WRAP));
                return viewHolder;
            }

            @Override
            protected void convert(FilterViewHolder helper, ScreenBean item) {
                // Binding only swaps the tag data on the holder's own nested adapter; the check
                // state lives in the tag beans, which confirm and reset read.
                helper.rvAdapter.setNewData(item.getScreenTagBeans());
                helper.setText(R.id.tv_name, item.getName());
            }
        };
        rvDrawer.setAdapter(filterAdapter);
        // The first product load and the filter-group load start together; neither waits for the
        // other.
        getData(true);
        getFilter3Data();
    }

    /**
     * Fills the drawer's filter groups; a null or empty response leaves the drawer as it was.
     */
    private void getFilter3Data() {
        createPresenter(SpecialPresenter.class).getFilter3Data().subscribe(new RxCallback<List<ScreenBean>>() {
            @Override
            public void onSuccess(@Nullable List<ScreenBean> data) {
                if (data != null && data.size() > 0)
                    filterAdapter.setNewData(data);
            }
        });
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Page numbers are stored as strings in the shared map before the request. For example, page 2
     * with size 10 puts "2" and "10". The result is handed to the base class's setAdapterData.
     */
    @Override
    public void getData(int mPage, int mPageSize, boolean showProgressBar) {
        map.put("page", String.valueOf(mPage));
        map.put("pageSize", String.valueOf(mPageSize));
        createPresenter(SpecialPresenter.class).goodsList(map, showProgressBar).subscribe(new RxCallback<List<GoodsListBean>>() {
            @Override
            public void onSuccess(@Nullable List<GoodsListBean> data) {
                setAdapterData(rvAdapter, data);
            }
        });
    }

    @OnClick({R.id.ll_filter_1, R.id.ll_filter_2, R.id.ll_filter_3})
    public void onViewClicked(View view) {
        // Tabs 1 and 2 each set their own sort key and remove the other, so only one sort key is
        // ever sent. Each colours its label with main_color, greys the others, shows its underline
        // and reloads. Tab 3 only opens the drawer from the right and does not reload.
        switch (view.getId()) {
            case R.id.ll_filter_1:
                map.put("sort_time", "1");
                map.remove("sort_sale");
                tvFilter1.setTextColor(getResources().getColor(R.color.main_color));
                tvFilter2.setTextColor(getResources().getColor(R.color.text_333333));
                tvFilter3.setTextColor(getResources().getColor(R.color.text_333333));
                ivLineFilter1.setVisibility(View.VISIBLE);
                ivLineFilter2.setVisibility(View.INVISIBLE);
                getData(true);
                break;
            case R.id.ll_filter_2:
                map.put("sort_sale", "1");
                map.remove("sort_time");
                tvFilter1.setTextColor(getResources().getColor(R.color.text_333333));
                tvFilter2.setTextColor(getResources().getColor(R.color.main_color));
                tvFilter3.setTextColor(getResources().getColor(R.color.text_333333));
                ivLineFilter1.setVisibility(View.INVISIBLE);
                ivLineFilter2.setVisibility(View.VISIBLE);
                getData(true);
                break;
            case R.id.ll_filter_3:
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
        }
    }

    @OnClick({R.id.tv_filter_3_confirm, R.id.tv_filter_3_reset})
    public void onViewClicked2(View view) {
        // Confirm closes the drawer, drops the old area_id and brand_id, then scans every checked
        // tag. A checked tag in the group named "区域" sets area_id, one in "品牌" sets brand_id, and
        // other groups are ignored. If several tags in one group are checked, the last in list
        // order wins: checked brand tags with ids 5 then 9 give brand_id "9". The list then
        // reloads.
        switch (view.getId()) {
            case R.id.tv_filter_3_confirm:
                mDrawerLayout.closeDrawers();
                map.remove("area_id");
                map.remove("brand_id");
                for (int i = 0; i < filterAdapter.getData().size(); i++) {
                    for (int j = 0; j < filterAdapter.getData().get(i).getScreenTagBeans().size(); j++) {
                        if (filterAdapter.getData().get(i).getScreenTagBeans().get(j).isChecked()) {
                            if ("区域".equals(filterAdapter.getData().get(i).getName())) {
                                map.put("area_id", String.valueOf(filterAdapter.getData().get(i).getScreenTagBeans().get(j).getTagId()));
                            } else if ("品牌".equals(filterAdapter.getData().get(i).getName())) {
                                map.put("brand_id", String.valueOf(filterAdapter.getData().get(i).getScreenTagBeans().get(j).getTagId()));
                            }
                        }
                    }
                }
                getData(true);
                break;
            case R.id.tv_filter_3_reset:
                // Reset only unchecks every tag and redraws the drawer. It does not touch `map` or
                // reload, so the last confirmed area_id and brand_id stay in force until confirm
                // is pressed again.
                for (int i = 0; i < filterAdapter.getData().size(); i++) {
                    for (int j = 0; j < filterAdapter.getData().get(i).getScreenTagBeans().size(); j++) {
                        filterAdapter.getData().get(i).getScreenTagBeans().get(j).setChecked(false);
                    }
                }
                filterAdapter.notifyDataSetChanged();
                break;
        }
    }
}
