/*
 * Shows shop search results for a keyword passed in the starting intent, with two sort tabs and a
 * right-side drawer of tag filters. All query state lives in the single map: initialize seeds it
 * with the keyword and the views sort, and the search box, sort tabs and drawer confirm each edit
 * it and then reload with getData(true). The overridden getData adds page and pageSize and asks
 * SpecialPresenter for the shop list. The drawer's tag groups are fetched once by getFilter3Data
 * and shown through filterAdapter, and their check states are read back on confirm. Results bind
 * into rvAdapter, and tapping a row opens the shop detail screen.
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
import com.telbetix.hs.bean.ScreenBean;
import com.telbetix.hs.bean.ShopListBean;
import com.telbetix.hs.holder.FilterViewHolder;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.special.SpecialPresenter;
import com.telbetix.hs.ui.special.shopdetail.ShopDetailActivity;
import com.telbetix.hs.utils.ImageUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;
import com.dorrivex.baselibrary.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class SearchResultShopActivity extends RefreshActivity {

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

    /**
     * Query parameters sent on every shopList request. The keys used here are keyword, sort_views
     * or sort_sale (one at a time), page, pageSize, area_id and brand_id. The map persists across
     * reloads, so any key not removed is sent again.
     */
    HashMap<String, String> map = new HashMap<>();

    private BaseRVAdapter<ShopListBean> rvAdapter;
    private BaseQuickAdapter<ScreenBean, FilterViewHolder> filterAdapter;


    /**
     * strSearch becomes the initial keyword, which initialize reads back under the same
     * "strSearch" extra key.
     */
    public static void start(Context context, String strSearch) {
        Intent starter = new Intent(context, SearchResultShopActivity.class);
        starter.putExtra("strSearch", strSearch);
        context.startActivity(starter);
    }

    /**
     * Returning null passes no toolbar to the base class; the layout supplies its own back icon
     * and search box.
     */
    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchresult_shop;
    }

    @Override
    protected void initialize() {
        // The status bar is made translucent over the drawer layout, so both the main content and
        // the drawer panel get a top margin equal to the status bar height to keep them below it.
        StatusBarUtil.setTranslucentForDrawerLayout(this, mDrawerLayout);
        StatusBarUtil.setStatusBarLightMode(this);
        DrawerLayout.LayoutParams llLayoutParams = (DrawerLayout.LayoutParams) ll.getLayoutParams();
        llLayoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(), 0, 0);
        ll.setLayoutParams(llLayoutParams);

        DrawerLayout.LayoutParams llDrawerLayoutParams = (DrawerLayout.LayoutParams) llDrawer.getLayoutParams();
        llDrawerLayoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(), 0, 0);
        llDrawer.setLayoutParams(llDrawerLayoutParams);

        // Seeds the query with the keyword from the intent (null if the extra was absent) and the
        // views sort, which matches filter tab 1 as the default.
        map.put("keyword", getIntent().getStringExtra("strSearch"));
        map.put("sort_views", "1");

        // On the keyboard search action, blank or whitespace-only text shows a toast and returns
        // false. Otherwise the trimmed text replaces the keyword, the current rows are cleared and
        // the list reloads. Any other action returns true without doing anything.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = true;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(v.getText().toString().trim())) {
                    ToastUtil.s("请输入搜索内容");
                    handled = false;
                } else {
                    map.put("keyword", v.getText().toString().trim());
                    if (rvAdapter != null) {
                        rvAdapter.setNewData(null);
                    }
                    getData(true);
                }
            }
            return handled;
        });

        // Each row shows the cover, name and sign; a tap opens ShopDetailActivity with the
        // merchant id converted to a string.
        rvAdapter = new BaseRVAdapter<ShopListBean>(R.layout.item_allbusinesses) {
            @Override
            public void onBindVH(BaseRVHolder holder, ShopListBean data, int position) {
                ImageUtil.loadRoundedRectangle(holder.$(R.id.iv_bg), data.getMerchant_cover());
                holder.setText(R.id.tv_name, data.getMerchant_name());
                holder.setText(R.id.tv_sign, data.getMerchant_sign());
                holder.itemView.setOnClickListener(v -> {
                    ShopDetailActivity.start(mContext, String.valueOf(data.getMerchant_id()));
                });
            }
        };
        mRecyclerView.setAdapter(rvAdapter);

        // Each drawer item is one tag group: a title plus a nested RecyclerView of tags held by
        // FilterViewHolder.
        filterAdapter = new BaseQuickAdapter<ScreenBean, FilterViewHolder>(R.layout.item_filter) {

            @Override
            protected FilterViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                // The nested list's layout manager is set once, when the holder is created rather
                // than in convert, so recycled holders keep it. The flexbox row-wrap layout lets
                // tags flow onto several lines.
                FilterViewHolder viewHolder = super.onCreateDefViewHolder(parent, viewType);
                RecyclerView mRecyclerView = viewHolder.getView(R.id.mRecyclerView);
                mRecyclerView.setLayoutManager(new FlexboxLayoutManager(SearchResultShopActivity.this.getContext(), FlexDirection.ROW, FlexWrap.WRAP));
                return viewHolder;
            }

            @Override
            protected void convert(FilterViewHolder helper, ScreenBean item) {
                // Hands this group's tag list to the holder's own adapter; the check states that
                // confirm reads later live on these same tag objects.
                helper.rvAdapter.setNewData(item.getScreenTagBeans());
                helper.setText(R.id.tv_name, item.getName());
            }
        };
        rvDrawer.setAdapter(filterAdapter);
        // Loads the first page and the drawer groups as two independent requests.
        getData(true);
        getFilter3Data();
    }

    private void getFilter3Data() {
        createPresenter(SpecialPresenter.class).getFilter3Data()
                .subscribe(new RxCallback<List<ScreenBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<ScreenBean> data) {
                        // A null or empty response leaves the drawer's current groups unchanged.
                        if (data != null && data.size() > 0) {
                            filterAdapter.setNewData(data);
                        }
                    }
                });
    }

    /**
     * The back icon closes the screen.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getData(int mPage, int mPageSize, boolean showProgressBar) {
        map.put("page", String.valueOf(mPage));
        map.put("pageSize", String.valueOf(mPageSize));
        createPresenter(SpecialPresenter.class).shopList(map)
                .subscribe(new RxCallback<List<ShopListBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<ShopListBean> data) {
                        setAdapterData(rvAdapter, data);
                    }
                });
    }

    @OnClick({R.id.ll_filter_1, R.id.ll_filter_2, R.id.ll_filter_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tab 1 sorts by views and tab 2 by sale. Each puts its own key and removes the other,
            // so only one sort flag is sent. Text colours and the underline mark the active tab,
            // then the list reloads.
            case R.id.ll_filter_1:
                map.put("sort_views", "1");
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
                map.remove("sort_views");
                tvFilter1.setTextColor(getResources().getColor(R.color.text_333333));
                tvFilter2.setTextColor(getResources().getColor(R.color.main_color));
                tvFilter3.setTextColor(getResources().getColor(R.color.text_333333));
                ivLineFilter1.setVisibility(View.INVISIBLE);
                ivLineFilter2.setVisibility(View.VISIBLE);
                getData(true);
                break;
            // Tab 3 only opens the filter drawer; the query changes when the drawer's confirm is
            // tapped.
            case R.id.ll_filter_3:
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_filter_3_confirm, R.id.tv_filter_3_reset})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            // Confirm rebuilds area_id and brand_id from scratch by removing both first, so a
            // group with nothing checked drops its filter.
            case R.id.tv_filter_3_confirm:
                mDrawerLayout.closeDrawers();
                map.remove("area_id");
                map.remove("brand_id");
                // Turn checked tags of the area and brand groups into query params
                for (int i = 0; i < filterAdapter.getData().size(); i++) {
                    for (int j = 0; j < filterAdapter.getData().get(i).getScreenTagBeans().size(); j++) {
                        if (filterAdapter.getData().get(i).getScreenTagBeans().get(j).isChecked()) {
                            // Groups are matched by their display name, and groups with any other
                            // name are ignored. If several tags in one group are checked, each put
                            // overwrites the one before, so the last checked tag in list order is
                            // sent. For example, area tags with ids 3 and 7 both checked give
                            // area_id "7".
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
            // Reset unchecks every tag and redraws the drawer, but it does not close the drawer,
            // change map or reload. The cleared filters take effect only on the next confirm.
            case R.id.tv_filter_3_reset:
                for (int i = 0; i < filterAdapter.getData().size(); i++) {
                    for (int j = 0; j < filterAdapter.getData().get(i).getScreenTagBeans().size(); j++) {
                        filterAdapter.getData().get(i).getScreenTagBeans().get(j).setChecked(false);
                    }
                }
                // Rebinds each group, which pushes the now-unchecked tag lists into the nested
                // adapters.
                filterAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
