/*
 * Lists new goods for today or yesterday, with sorting by sales or price and a right-hand drawer
 * of tag filters. All of these controls write into one shared parameter map, and every change
 * reloads through getData, which adds the sort_views, page and pageSize keys before asking
 * EveryDayNewPresenter for the list. The drawer's groups come from
 * SpecialPresenter.getFilter3Data, and only its confirm button turns checked tags into area_id and
 * brand_id keys. Each product row also toggles its favourite state through CollectionPresenter.
 */
package com.telbetix.hs.ui.special.everydaynew;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
import com.telbetix.hs.ui.special.search.SearchActivity;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.utils.MultipleUtil;
import com.telbetix.hs.utils.TimeManager;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;

import java.util.HashMap;
import java.util.List;

public class EveryDayNewActivity extends RefreshActivity<EveryDayNewPresenter> {
    public static void start(Context context) {
        Intent starter = new Intent(context, EveryDayNewActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.rb_today)
    RadioButton rbToday;
    @BindView(R.id.rb_yesterday)
    RadioButton rbYesterday;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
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
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_filter_3_confirm)
    AppCompatTextView tvFilter3Confirm;
    @BindView(R.id.tv_filter_3_reset)
    AppCompatTextView tvFilter3Reset;
    @BindView(R.id.ll_drawer)
    LinearLayout llDrawer;
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.rv_drawer)
    RecyclerView rvDrawer;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    private BaseRVAdapter<GoodsListBean> rvAdapter;
    /**
     * Shared request parameters: type, sort_sale or sort_price, area_id and brand_id persist
     * between loads, so each reload sends the latest choice of every control.
     */
    HashMap<String, String> map = new HashMap<>();

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // Returns null rather than a builder; back and search come from the layout's iv_left and
        // iv_right, handled in onViewClicked2.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_everydaynew;
    }

    @Override
    protected void initialize() {
        // The status bar is made translucent over the drawer. So that their content stays out from
        // under it, the main column and the drawer panel below each get a top margin equal to the
        // status bar height.
        StatusBarUtil.setTranslucentForDrawerLayout(this, mDrawerLayout);
        StatusBarUtil.setStatusBarLightMode(this);
        DrawerLayout.LayoutParams llLayoutParams = (DrawerLayout.LayoutParams) ll.getLayoutParams();
        llLayoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(), 0, 0);
        ll.setLayoutParams(llLayoutParams);

        DrawerLayout.LayoutParams llDrawerLayoutParams = (DrawerLayout.LayoutParams) llDrawer.getLayoutParams();
        llDrawerLayoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(), 0, 0);
        llDrawer.setLayoutParams(llDrawerLayoutParams);

        // Today is the default: type 2 goes with rb_today and type 1 with rb_yesterday, so the
        // first load asks for today's goods.
        map.put("type", "2");
        rgType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_today:
                    map.put("type", "2");
                    break;
                case R.id.rb_yesterday:
                    map.put("type", "1");
                    break;
            }
            // Any change of checked button reloads the list. An id other than the two known
            // buttons leaves type as it was but still reloads.
            getData(true);
        });
        rvAdapter = new BaseRVAdapter<GoodsListBean>(R.layout.item_product) {
            @Override
            public void onBindVH(BaseRVHolder holder, GoodsListBean data, int position) {
                ImageUtil.loadTOPRoundedRectangle(holder.$(R.id.iv_product), data.getThumb_image());
                holder.setText(R.id.tv_product_name, data.getGoods_name());
                holder.setText(R.id.tv_product_price, data.getGoods_price());
                // The sold count shown is not the raw goods_sales value but what
                // MultipleUtil.conversionCount derives from it and the server time held by
                // TimeManager.
                holder.setText(R.id.tv_product_salecount, "已拼 " + String.valueOf(MultipleUtil.conversionCount(TimeManager.getInstance().getServiceTime(), data.getGoods_sales())) + " 件,立刻抢拼");
                holder.itemView.setOnClickListener(v -> GoodsDetailActivity.start(mContext, data.getGoods_id()));
                // is_collect 1 shows the red heart; any other value shows the grey one.
                holder.setImageResource(R.id.iv_collection, data.getIs_collect() == 1 ? R.mipmap.heart_red :R.mipmap.heart_gory);
                // Registering the heart as a child view routes its taps to the item child click
                // listener below, instead of the row's own click, which opens the goods detail.
                holder.addOnClickListener(R.id.iv_collection);
            }
        };

        rvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The goods tapped are kept, so a reload before the reply arrives cannot make onSuccess
            // update a different item.
            GoodsListBean goods = (GoodsListBean) adapter.getData().get(position);
            // Only 0 counts as not collected and adds a favourite; any other value removes it. The
            // local flag changes only after the server call succeeds, and notifyDataSetChanged
            // then rebinds every row to redraw the heart.
            if (goods.getIs_collect() == 0) {
                createPresenter(CollectionPresenter.class)
                        .addCollectGoods(String.valueOf(goods.getGoods_id()))
                        .subscribe(new RxCallback<String>() {
                            @Override
                            public void onSuccess(@Nullable String data) {
                                goods.setIs_collect(1);
                                adapter.notifyDataSetChanged();
                            }
                        });
            } else {
                createPresenter(CollectionPresenter.class)
                        .deleteCollectGoods(String.valueOf(goods.getGoods_id()))
                        .subscribe(new RxCallback<String>() {
                            @Override
                            public void onSuccess(@Nullable String data) {
                                goods.setIs_collect(0);
                                adapter.notifyDataSetChanged();
                            }
                        });
            }

        });
        mRecyclerView.setAdapter(rvAdapter);

        filterAdapter = new BaseQuickAdapter<ScreenBean, FilterViewHolder>(R.layout.item_filter) {
            @Override
            protected FilterViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                FilterViewHolder viewHolder = super.onCreateDefViewHolder(parent, viewType);
                ((RecyclerView) viewHolder.getView(R.id.mRecyclerView)).setLayoutManager(new FlexboxLayoutManager(EveryDayNewActivity.this.getContext(), FlexDirection.ROW, FlexWrap.WRAP));
                return viewHolder;
            }

            @Override
            protected void convert(FilterViewHolder helper, ScreenBean item) {
                // Hands this group's tag list to the holder's nested adapter, replacing whatever a
                // recycled holder showed before.
                helper.rvAdapter.setNewData(item.getScreenTagBeans());
                helper.setText(R.id.tv_name, item.getName());
            }
        };
        rvDrawer.setAdapter(filterAdapter);
        // The drawer groups load separately from the goods list; initialize does not wait for
        // either reply.
        getFilter3Data();

        getData(true);
    }

    private void getFilter3Data() {
        createPresenter(SpecialPresenter.class)
                .getFilter3Data()
                .subscribe(new RxCallback<List<ScreenBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<ScreenBean> data) {
                        // A null or empty reply leaves the drawer's current groups in place rather
                        // than clearing them.
                        if (data != null && data.size() > 0) {
                            filterAdapter.setNewData(data);
                        }
                    }
                });

    }

    /**
     * Declared here but assigned in initialize before getFilter3Data is called, so the success
     * callback finds it set.
     */
    private BaseQuickAdapter<ScreenBean, FilterViewHolder> filterAdapter;

    @Override
    public void getData(int mPage, int mPageSize, boolean showProgressBar) {
        // These three keys are rewritten on every load and overwrite the values the previous call
        // left; every other key in map holds whatever the controls last set.
        map.put("sort_views", String.valueOf(1));
        map.put("page", String.valueOf(mPage));
        map.put("pageSize", String.valueOf(mPageSize));
        getPresenter()
                .getEveryDayNewData(map)
                .subscribe(new RxCallback<List<GoodsListBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<GoodsListBean> data) {
                        // Hands the page to RefreshActivity's setAdapterData together with the
                        // adapter it should fill.
                        setAdapterData(rvAdapter, data);
                    }
                });

    }

    /**
     * Sales sort and price sort exclude each other: each case removes the other key before
     * reloading. Both cases grey tvFilter3 but leave any third underline as it is.
     */
    @OnClick({R.id.ll_filter_1, R.id.ll_filter_2, R.id.ll_filter_3})
    public void onViewClicked(View view) {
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
                // The third tab only opens the drawer; the request changes only when the drawer's
                // confirm button is pressed.
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
        }
    }

    @OnClick({R.id.tv_filter_3_confirm, R.id.tv_filter_3_reset,R.id.iv_left, R.id.iv_right})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                SearchActivity.start(this);
                break;
            case R.id.tv_filter_3_confirm:
                // The drawer closes first. The filter keys are then rebuilt from scratch, so a
                // group with nothing checked sends no key.
                mDrawerLayout.closeDrawers();
                map.remove("area_id");
                map.remove("brand_id");
                for (int i = 0; i < filterAdapter.getData().size(); i++) {
                    for (int j = 0; j < filterAdapter.getData().get(i).getScreenTagBeans().size(); j++) {
                        if (filterAdapter.getData().get(i).getScreenTagBeans().get(j).isChecked()) {
                            // Groups are matched by their displayed name, and a group with any
                            // other name is ignored. Each checked tag overwrites the key, so when
                            // two tags in one group are checked the later one in list order is
                            // sent; for example, with tags 3 and 7 both checked in the area group,
                            // area_id=7 is sent.
                            if ("区域".equals(filterAdapter.getData().get(i).getName())) {
                                map.put("area_id", String.valueOf(filterAdapter.getData().get(i).getScreenTagBeans().get(j).getTagId()));
                            } else if ("品牌".equals(filterAdapter.getData().get(i).getName())) {
                                map.put("brand_id", String.valueOf(filterAdapter.getData().get(i).getScreenTagBeans().get(j).getTagId()));
                            }
                        }
                    }
                }
                // Reloads with the rebuilt filters plus the type and sort keys still in the map.
                getData(true);
                break;
            case R.id.tv_filter_3_reset:
                // Reset only clears the check marks and redraws the drawer. area_id and brand_id
                // stay in the map, and the list is not reloaded until confirm is pressed.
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
