/*
 * Lists hot-sale goods below an ad banner and offers three mutually exclusive sort tabs. The
 * shared map carries the page, page size and current sort key. Each tab click swaps the sort key,
 * restyles the tabs and reloads with getData(true). List rows open the goods detail, and their
 * heart icon adds or removes a collection through CollectionPresenter, changing the row's
 * is_collect only after the server succeeds. The banner is handed bannerpiclist at setup and
 * filled later from ads of type "4".
 */
package com.telbetix.hs.ui.special.hotsale;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.RefreshActivity;
import com.telbetix.hs.bean.AdListBean;
import com.telbetix.hs.bean.GoodsListBean;
import com.telbetix.hs.holder.NetWorkImageHolder;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.mine.collection.CollectionPresenter;
import com.telbetix.hs.ui.special.goodsdetail.GoodsDetailActivity;
import com.telbetix.hs.ui.special.search.SearchActivity;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.utils.MultipleUtil;
import com.telbetix.hs.utils.TimeManager;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotSaleActivity extends RefreshActivity<HotSalePresenter> {


    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    private BaseRVAdapter<GoodsListBean> rvAdapter;
    /**
     * Request parameters shared by paging and sorting. getData only overwrites page and pageSize,
     * so the current sort key stays in place across page loads. Before the first tab click it
     * holds no sort key.
     */
    HashMap<String, String> map = new HashMap<>();
    /**
     * Given to the banner in initialize; getAdData appends to it and then notifies the banner.
     */
    ArrayList<String> bannerpiclist = new ArrayList();


    public static void start(Context context) {
        Intent starter = new Intent(context, HotSaleActivity.class);
        context.startActivity(starter);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // Adds a search icon on the right that opens the search screen.
        builder.addRightImage(R.mipmap.special_search_black, v -> {
            SearchActivity.start(this);
        });
        return builder.setTitle("热销商品");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotsale;
    }

    @Override
    protected void initialize() {

        // Banner pages use item_localimage with NetWorkImageHolder, and the indicator is centred
        // horizontally.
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
                .setPageIndicator(new int[]{R.drawable.indicate_point_unselect, R.drawable.indicate_point_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);


        rvAdapter = new BaseRVAdapter<GoodsListBean>(R.layout.item_product) {
            @Override
            public void onBindVH(BaseRVHolder holder, GoodsListBean data, int position) {
                ImageUtil.loadTOPRoundedRectangle(holder.$(R.id.iv_product), data.getThumb_image());
                holder.setText(R.id.tv_product_name, data.getGoods_name());
                // The sales figure shown is computed by MultipleUtil.conversionCount from the
                // server time and the goods' sales, not taken straight from the field.
                holder.setText(R.id.tv_product_salecount, "已拼 " + String.valueOf(MultipleUtil.conversionCount(TimeManager.getInstance().getServiceTime(), data.getGoods_sales())) + " 件,立刻抢拼");
                holder.setText(R.id.tv_product_price, data.getGoods_price());
                holder.itemView.setOnClickListener(v -> {
                    GoodsDetailActivity.start(mContext, data.getGoods_id());
                });
                // The heart icon reflects is_collect (1 shows red). Registering it as a child
                // click sends taps to the item-child listener below rather than to the row's
                // detail click.
                holder.setImageResource(R.id.iv_collection, data.getIs_collect() == 1 ? R.mipmap.heart_red : R.mipmap.heart_gory);
                holder.addOnClickListener(R.id.iv_collection);
            }
        };

        // is_collect 0 adds the goods to the collection, and any other value removes it. The local
        // flag flips only in onSuccess, so a failed request leaves the icon unchanged.
        // notifyDataSetChanged then redraws the whole list.
        rvAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            GoodsListBean goods = (GoodsListBean) adapter.getData().get(position);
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

        // The goods list and the banner ads load independently, and either can finish first.
        getData(true);
        getAdData();

    }


    private void getAdData() {
        // getAdData is called only from initialize, so appending does not repeat pictures. A null
        // response leaves the banner empty.
        getPresenter().getAd("4").subscribe(new RxCallback<List<AdListBean>>() {
            @Override
            public void onSuccess(@Nullable List<AdListBean> data) {
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {

                        bannerpiclist.add(data.get(i).getImage());

                    }
                    convenientBanner.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Writes page and pageSize into the shared map, keeping any sort key, and hands the result to
     * the base class's setAdapterData.
     */
    @Override
    public void getData(int mPage, int mPageSize, boolean showProgressBar) {
        map.put("page", String.valueOf(mPage));
        map.put("pageSize", String.valueOf(mPageSize));


        getPresenter().getHotGoodsData(map, showProgressBar).subscribe(new RxCallback<List<GoodsListBean>>() {
            @Override
            public void onSuccess(@Nullable List<GoodsListBean> data) {
                setAdapterData(rvAdapter, data);
            }
        });
    }


    /**
     * Each tab sets its own sort key to "1", removes the other two, highlights its text and
     * underline, and dims the rest.
     */
    @OnClick({R.id.ll_filter_1, R.id.ll_filter_2, R.id.ll_filter_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_filter_1:

                // For example, tapping tab 2 and then tab 3 leaves only sort_price beside page and
                // pageSize.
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
            default:
                break;
        }
    }
}
