/*
 * Pull-to-refresh list of quick-buy goods that lets the user open a product's detail page or add
 * it to the cart. initialize builds the row adapter, attaches it with a divider, registers this
 * activity for child clicks and requests data. getData asks QuickBuyPresenter for a page and hands
 * the result to the base class's setAdapterData. Tapping a row's cart button fetches that
 * product's details through GoodsDetailPresenter, marks default spec values and opens that
 * presenter's buy dialog with attrAdapter, which is created once here and reused for every tap.
 */
package com.telbetix.hs.ui.mine.chao;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.RefreshActivity;
import com.telbetix.hs.bean.GoodsDetailBean;
import com.telbetix.hs.bean.OrderListBean;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.mine.chao.presenter.QuickBuyPresenter;
import com.telbetix.hs.ui.mine.footprint.AnalogueActivity;
import com.telbetix.hs.ui.special.goodsdetail.GoodsAttrAdapter;
import com.telbetix.hs.ui.special.goodsdetail.GoodsDetailActivity;
import com.telbetix.hs.ui.special.goodsdetail.GoodsDetailPresenter;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.utils.NumberUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;
import com.dorrivex.baselibrary.utils.ContextUtil;
import com.dorrivex.baselibrary.utils.DisplayUtil;
import com.dorrivex.baselibrary.widget.ColorDividerDecoration;

import java.util.List;

public class QuickBuyActivity extends RefreshActivity<QuickBuyPresenter> implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Holds the goods rows; onItemChildClick reads the tapped bean back from this adapter's data
     * by position.
     */
    private BaseRVAdapter<OrderListBean.GoodsListBean> rvAdapter;
    /**
     * Spec adapter shared by every cart tap; each fetch replaces its data before the dialog opens.
     */
    private GoodsAttrAdapter attrAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, QuickBuyActivity.class);
        context.startActivity(starter);
    }

    @Override
    @Nullable
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle(getString(R.string.quick_buy))
                .setBackButton(R.mipmap.back_black)
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), DisplayUtil.dip2px(getContext(), 1));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview;
    }

    @Override
    protected void initialize() {
        rvAdapter = new BaseRVAdapter<OrderListBean.GoodsListBean>(R.layout.item_quick_buy) {
            @Override
            public void onBindVH(BaseRVHolder holder, OrderListBean.GoodsListBean data, int position) {
                holder.setText(R.id.tv_goods_name, data.getGoods_name());
                holder.setText(R.id.tv_product_price, NumberUtil.getMoneyType(data.getPrice()));
                // Spec text, three spaces, then the count with a unit suffix, e.g. "Red   2件".
                holder.setText(R.id.tv_goods_attr, data.getSpec_key_name() + "   " + data.getNum() + "件");
                ImageUtil.loadRoundedRectangle(holder.getView(R.id.iv_good), data.getThumb_image());
                // Registers the cart button as a child view, so its taps reach onItemChildClick
                // with this row's position.
                holder.addOnClickListener(R.id.tv_add_shopcard);
                // Only goods with is_limit equal to 1 are checked against their limit; any other
                // value always shows the price and cart button. Example: limit_num 5 and
                // goods_sales 5 leave 0, so the limit label shows; with goods_sales 3 the
                // remaining 2 keeps price and cart visible.
                if (data.getIs_limit() == 1) {
                    // A remaining count of zero or less hides price and cart.
                    if (data.getLimit_num() - data.getGoods_sales() <= 0) {
                        holder.setVisible(R.id.tv_product_limit, true);
                        holder.setVisible(R.id.tv_product_price, false);
                        holder.setVisible(R.id.tv_add_shopcard, false);
                    } else {
                        holder.setVisible(R.id.tv_product_limit, false);
                        holder.setVisible(R.id.tv_product_price, true);
                        holder.setVisible(R.id.tv_add_shopcard, true);
                    }
                } else {
                    // Each branch sets all three views because rows are recycled; otherwise a
                    // sold-out row's hidden price would carry over to the next item bound there.
                    holder.setVisible(R.id.tv_product_limit, false);
                    holder.setVisible(R.id.tv_product_price, true);
                    holder.setVisible(R.id.tv_add_shopcard, true);
                }
                // Tapping anywhere else on the row opens the product detail for this row's goods
                // id.
                holder.itemView.setOnClickListener(v -> {
                    GoodsDetailActivity.start(mContext, data.getGoods_id());
                });
            }
        };
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(getResources().getColor(R.color.gray_f5f5f5), DisplayUtil.dip2px(this, 1)));
        mRecyclerView.setAdapter(rvAdapter);
        rvAdapter.setOnItemChildClickListener(this);
        // Requests data only after the adapter and listener are attached, so the result has
        // somewhere to go.
        getData(true);
        // Created after the first request is sent; it is read only in the cart-tap callback.
        attrAdapter = new GoodsAttrAdapter(R.layout.item_goods_attr);
    }

    @Override
    public void getData(int mPage, int mPageSize, boolean showProgressBar) {
        // The page number and size come from the refresh base class, and the result, null or not,
        // goes to setAdapterData.
        getPresenter().quickList(mPage, mPageSize, showProgressBar)
                .subscribe(new RxCallback<List<OrderListBean.GoodsListBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<OrderListBean.GoodsListBean> data) {
                        setAdapterData(rvAdapter, data);
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_analogue:
                AnalogueActivity.start(this);
                break;
            case R.id.tv_add_shopcard:
                // The adapter hands back an untyped list, so the row bean is cast from the tapped
                // position.
                OrderListBean.GoodsListBean bean = (OrderListBean.GoodsListBean) adapter.getData().get(position);
                // createPresenter gives this screen's one GoodsDetailPresenter, so the dialog below
                // is opened by the same instance.
                createPresenter(GoodsDetailPresenter.class)
                        .goodsDetail(String.valueOf(bean.getGoods_id()))
                        .subscribe(new RxCallback<GoodsDetailBean>() {
                            @Override
                            public void onSuccess(@Nullable GoodsDetailBean data) {
                                // A null detail leaves the dialog unopened.
                                if (data != null) {
                                    // preselect the first value of every spec
                                    for (int i = 0; i < data.getSpec_list().size(); i++) {
                                        for (int j = 0; j < data.getSpec_list().get(i).getData().size(); j++) {
                                            if (j == 0) {
                                                data.getSpec_list().get(i).getData().get(j).setChecked(true);
                                            }
                                        }
                                    }
                                    // Replaces the shared adapter's data with this product's
                                    // freshly fetched specs, so checks made in an earlier dialog
                                    // do not carry over.
                                    attrAdapter.setNewData(data.getSpec_list());
                                    // Opens the dialog in buy mode and hands over the row's
                                    // quantity from the list.
                                    createPresenter(GoodsDetailPresenter.class)
                                            .showDialog(attrAdapter, GoodsDetailPresenter.TYPE_BUY, bean.getNum());
                                }
                            }
                        });
                break;
        }
    }
}
