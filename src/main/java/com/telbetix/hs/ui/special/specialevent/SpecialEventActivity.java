/*
 * Shows the goods list of one special event under a single-image banner. It has two sort tabs and
 * a right-hand drawer of filter tag groups. Every goods request sends the shared map, which holds
 * special_id from the intent, paging from getData, a sort key from the tabs and area or brand ids
 * from the drawer's confirm button. Keys stay in the map between requests until they are replaced
 * or removed. In each goods row, the heart calls CollectionPresenter to add or delete the
 * favourite and then flips the row's local flag.
 */
package com.telbetix.hs.ui.special.specialevent;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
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
import com.telbetix.hs.holder.NetWorkImageHolder;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpecialEventActivity extends RefreshActivity<SpecialPresenter> {


    /**
     * All three extras are read in initialize: special_id goes into the request map, title into
     * tvTitle, and image becomes the banner's only page.
     */
    public static void start(Context context, String special_id, String title, String image) {
        Intent starter = new Intent(context, SpecialEventActivity.class);
        starter.putExtra("special_id", special_id);
        starter.putExtra("title", title);
        starter.putExtra("image", image);
        context.startActivity(starter);
    }


    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.collapsingtoolbarlayout)
    CollapsingToolbarLayout collapsingtoolbarlayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.ll_filter_1)
    LinearLayout llFilter1;
    @BindView(R.id.ll_filter_2)
    LinearLayout llFilter2;
    @BindView(R.id.ll_filter_3)
    LinearLayout llFilter3;
    @BindView(R.id.ll_drawer)
    LinearLayout llDrawer;
    @BindView(R.id.coordinatortablayout)
    CoordinatorLayout coordinatortablayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.rv_drawer)
    RecyclerView rvDrawer;
    @BindView(R.id.iv_line_filter1)
    ImageView ivLineFilter1;
    @BindView(R.id.iv_line_filter2)
    ImageView ivLineFilter2;
    @BindView(R.id.iv_line_filter3)
    ImageView ivLineFilter3;
    @BindView(R.id.tv_filter_1)
    AppCompatTextView tvFilter1;
    @BindView(R.id.tv_filter_2)
    AppCompatTextView tvFilter2;
    @BindView(R.id.tv_filter_3)
    AppCompatTextView tvFilter3;
    @BindView(R.id.tv_filter_3_reset)
    AppCompatTextView tvFilter3Reset;
    @BindView(R.id.tv_filter_3_confirm)
    AppCompatTextView tvFilter3Confirm;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private BaseRVAdapter<GoodsListBean> rvAdapter;

    private BaseQuickAdapter<ScreenBean, FilterViewHolder> filterAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_event;
    }

    /**
     * Request parameters for goodsList. initialize, getData, the sort tabs and the drawer confirm
     * all write to this map. A sort or filter key therefore stays in effect for later pages and
     * refreshes until a tab or the confirm button changes it.
     */
    HashMap<String, String> map = new HashMap<>();

    @Override
    protected void initialize() {
        StatusBarUtil.setTranslucentForDrawerLayout(this, mDrawerLayout);
        StatusBarUtil.setStatusBarLightMode(this);

        // The title bar and the drawer are moved down by the status bar height so they start below
        // the translucent status bar. The casts require rlTitle to sit in a LinearLayout and
        // llDrawer in a DrawerLayout; any other parent throws ClassCastException.
        LinearLayout.LayoutParams rlTitleLayoutParams = (LinearLayout.LayoutParams) rlTitle.getLayoutParams();
        rlTitleLayoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(), 0, 0);
        rlTitle.setLayoutParams(rlTitleLayoutParams);

        DrawerLayout.LayoutParams llDrawerLayoutParams = (DrawerLayout.LayoutParams) llDrawer.getLayoutParams();
        llDrawerLayoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(), 0, 0);
        llDrawer.setLayoutParams(llDrawerLayoutParams);

        map.put("special_id", getIntent().getStringExtra("special_id"));
        tvTitle.setText(getIntent().getStringExtra("title"));
        // The banner gets a one-item list. setCanLoop(false) keeps that single page from cycling.
        ArrayList<String> bannerpiclist = new ArrayList<>();
        bannerpiclist.add(getIntent().getStringExtra("image"));
        convenientBanner.setPages(new CBViewHolderCreator() {

            @Override
            public NetWorkImageHolder createHolder(View itemView) {
                return new NetWorkImageHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_localimage;
            }
        }, bannerpiclist)
                .setCanLoop(false);


        rvAdapter = new BaseRVAdapter<GoodsListBean>(R.layout.item_product) {

            @Override
            public void onBindVH(BaseRVHolder holder, GoodsListBean data, int position) {
                ImageUtil.loadTOPRoundedRectangle(holder.$(R.id.iv_product), data.getThumb_image());
                holder.setText(R.id.tv_product_name, data.getGoods_name());

                // The count comes from MultipleUtil.conversionCount, which is given both the
                // server time from TimeManager and the goods' raw sales figure.
                holder.setText(R.id.tv_product_salecount, "已拼 " + MultipleUtil.conversionCount(TimeManager.getInstance().getServiceTime(), data.getGoods_sales()) + " 件,立刻抢拼");
                holder.setText(R.id.tv_product_price, data.getGoods_price());
                holder.itemView.setOnClickListener(v -> GoodsDetailActivity.start(mContext, data.getGoods_id()));
                // Only is_collect == 1 shows the red heart; any other value shows the grey one.
                holder.setImageResource(R.id.iv_collection, data.getIs_collect() == 1 ? R.mipmap.heart_red : R.mipmap.heart_gory);
                holder.addOnClickListener(R.id.iv_collection);
                // The free-shipping label shows only when the ship price parses to zero. For
                // example, "0.00" shows it and "5" hides it. A null or non-numeric price makes
                // Double.valueOf throw.
                holder.setVisible(R.id.tv_ship, Double.valueOf(data.getGoods_ship_price()) == 0);
            }
        };
        // The heart toggles between add and delete by the current is_collect flag. The local flag
        // changes only after the server call succeeds, on the goods that were tapped, even when
        // the list was reloaded before the response arrives.
        rvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodsListBean goods = (GoodsListBean) adapter.getData().get(position);
            // Only 0 takes the add path. Any other value, not just 1, sends a delete.
            if (goods.getIs_collect() == 0) {
                createPresenter(CollectionPresenter.class).addCollectGoods(String.valueOf(goods.getGoods_id())).subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String data) {
                        goods.setIs_collect(1);
                        // notifyDataSetChanged rebinds every row, so the tapped row's heart
                        // reflects the new flag. Only onSuccess changes the flag, so a failed call
                        // leaves the icon as it was.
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

        // Each ScreenBean is one filter group: a name and its tags. Each row holds a nested
        // RecyclerView whose layout manager is set once, when the holder is created, rather than
        // on every bind. FlexboxLayoutManager with ROW and WRAP flows the tags into as many lines
        // as they need.
        filterAdapter = new BaseQuickAdapter<ScreenBean, FilterViewHolder>(R.layout.item_filter) {
            @Override
            protected FilterViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                FilterViewHolder viewHolder = super.onCreateDefViewHolder(parent, viewType);
                ((RecyclerView) viewHolder.getView(R.id.mRecyclerView)).setLayoutManager(new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP));
                return viewHolder;
            }

            @Override
            protected void convert(FilterViewHolder helper, ScreenBean item) {
                // Replaces the row's tag list with this group's tags, so a recycled row never
                // keeps tags from another group.
                helper.rvAdapter.setNewData(item.getScreenTagBeans());
                helper.setText(R.id.tv_name, item.getName());
            }
        };

        rvDrawer.setAdapter(filterAdapter);

        // Loads the drawer's filter groups and starts the first goods load. The two requests do
        // not depend on each other.
        getFilter3Data();

        getData(true);
    }

    private void getFilter3Data() {
        createPresenter(SpecialPresenter.class).getFilter3Data().subscribe(new RxCallback<List<ScreenBean>>() {
            @Override
            public void onSuccess(@Nullable List<ScreenBean> data) {
                // A null or empty response leaves the drawer as it was, which on first load means
                // empty.
                if (data != null && data.size() > 0)
                    filterAdapter.setNewData(data);
            }
        });
    }

    @Override
    public void getData(int mPage, int mPageSize, boolean showProgressBar) {
        // Paging is written into the shared map on each call, so the request carries the current
        // page along with any sort and filter keys already set.
        map.put("page", String.valueOf(mPage));
        map.put("pageSize", String.valueOf(mPageSize));
        getPresenter().goodsList(map, showProgressBar).subscribe(new RxCallback<List<GoodsListBean>>() {
            @Override
            public void onSuccess(@Nullable List<GoodsListBean> data) {
                setAdapterData(rvAdapter, data);
            }
        });
    }

    @OnClick({R.id.ll_filter_1, R.id.ll_filter_2, R.id.ll_filter_3})
    public void onViewClicked(View view) {
        // The first two tabs exclude each other. Each sets its own sort key and removes the
        // other's. For example, tapping sales and then price leaves only sort_price=1. The third
        // tab only opens the drawer, and nothing reloads until the drawer's confirm button is
        // tapped.
        switch (view.getId()) {
            case R.id.ll_filter_1:
                map.put("sort_sale", "1");
                map.remove("sort_price");

                tvFilter1.setTextColor(getResources().getColor(R.color.main_color));
                tvFilter2.setTextColor(getResources().getColor(R.color.text_333333));
                tvFilter3.setTextColor(getResources().getColor(R.color.text_333333));
                ivLineFilter1.setVisibility(View.VISIBLE);
                ivLineFilter2.setVisibility(View.INVISIBLE);
                getData(true);
                break;
            case R.id.ll_filter_2:
                map.put("sort_price", "1");
                map.remove("sort_sale");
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

    @Override
    @Nullable
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // Returns null instead of a builder. This screen's title and back button are rlTitle,
        // tvTitle and ivLeft from its own layout.
        return null;
    }


    @OnClick({R.id.iv_left, R.id.tv_filter_3_reset, R.id.tv_filter_3_confirm})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_filter_3_reset:
                // Reset unchecks every tag in every group but leaves the map untouched and does
                // not reload. Area and brand filters already applied stay in effect until confirm
                // is tapped.
                for (int i = 0; i < filterAdapter.getData().size(); i++) {
                    for (int j = 0; j < filterAdapter.getData().get(i).getScreenTagBeans().size(); j++) {
                        filterAdapter.getData().get(i).getScreenTagBeans().get(j).setChecked(false);
                    }
                }
                filterAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_filter_3_confirm:
                mDrawerLayout.closeDrawers();
                // The old area and brand ids are removed first, so a group with no checked tag
                // drops out of the request. Then each checked tag in the group named 区域 writes
                // area_id and each in 品牌 writes brand_id; groups with other names are ignored. If
                // several tags in one group are checked, the last one in list order wins, because
                // put overwrites. For example, checked brand tags 3 and 7 give brand_id "7".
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
                // Reloads with the new filters, keeping whichever sort key a tab set earlier.
                getData(true);
                break;
        }
    }
}
