/*
 * Shows one kind of collected entry, chosen by the type argument (1 for GoodsListBean, 2 for
 * CollectLiveListBean, 3 for ShopListBean), in a grid. It loads that list page by page through
 * CollectionPresenter and deletes an entry after a long press and a confirmation. newInstance
 * stores type and res in the arguments, and initEventAndData reads them back, sizes the grid and
 * builds an adapter whose binding branches on type. getData picks the matching list request and
 * hands the result to setAdapterData. A confirmed delete calls the matching delete request and
 * then reloads.
 */
package com.telbetix.hs.ui.mine.collection;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telbetix.hs.R;
import com.telbetix.hs.base.RefreshFragment;
import com.telbetix.hs.bean.CollectLiveListBean;
import com.telbetix.hs.bean.GoodsListBean;
import com.telbetix.hs.bean.ShopListBean;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.mine.chao.LiveActivity;
import com.telbetix.hs.ui.special.goodsdetail.GoodsDetailActivity;
import com.telbetix.hs.ui.special.shopdetail.ShopDetailActivity;
import com.telbetix.hs.utils.DensityUtils;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.utils.NumberUtil;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;
import com.dorrivex.baselibrary.dialog.PromptDialog;

import java.util.List;

public class CollectionCategoryFragment extends RefreshFragment<CollectionPresenter> implements BaseQuickAdapter.OnItemLongClickListener {

    /**
     * type is 1, 2 or 3 and selects the bean class, the request and the binding branch everywhere
     * below; res is the item layout id. Any other value matches no branch, so nothing is bound,
     * loaded or deleted.
     */
    private int type, res;
    /**
     * Items are held as Object because the element class depends on type; every cast below assumes
     * the list came from the request for the same type.
     */
    private BaseRVAdapter<Object> rvAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    public static CollectionCategoryFragment newInstance(int type, int res) {
        Bundle args = new Bundle();
        CollectionCategoryFragment fragment = new CollectionCategoryFragment();
        args.putInt("type", type);
        args.putInt("res", res);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        // Without arguments, type stays 0, so no branch below matches.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            res = getArguments().getInt("res");
        }
        // The cast requires the RecyclerView's layout manager to be a GridLayoutManager; its span
        // count is then overwritten per type.
        GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        // Goods and live entries use two columns with 15dp of right padding, while shops use one
        // full-width column.
        if (type == 1 || type == 2) {
            layoutManager.setSpanCount(2);
            mRecyclerView.setPadding(0, 0, DensityUtils.dp2px(mContext, 15), 0);
        } else if (type == 3) {
            layoutManager.setSpanCount(1);
        }
        // Each bind sets a fresh click listener that captures that row's data, so a recycled row
        // opens the entry it currently shows.
        rvAdapter = new BaseRVAdapter<Object>(res) {
            @Override
            public void onBindVH(BaseRVHolder holder, Object data, int position) {
                if (type == 1) {
                    ImageUtil.loadTOPRoundedRectangle(holder.getView(R.id.iv_pic), ((GoodsListBean) data).getThumb_image());
                    holder.setText(R.id.tv_name, ((GoodsListBean) data).getGoods_name());
                    holder.setText(R.id.tv_money, NumberUtil.getMoneyType(((GoodsListBean) data).getGoods_price()));
                    holder.itemView.setOnClickListener(v -> {
                        GoodsDetailActivity.start(mContext, ((GoodsListBean) data).getGoods_id());
                    });
                } else if (type == 2) {
                    holder.setText(R.id.tv_live_name, ((CollectLiveListBean) data).getLive_name());
                    // The count is concatenated with a suffix, so 120 becomes "120人观看".
                    holder.setText(R.id.tv_watch_number, ((CollectLiveListBean) data).getCumulative_watch_num() + "人观看");
                    ImageUtil.loadRoundedRectangle(holder.getView(R.id.iv_pic), ((CollectLiveListBean) data).getLive_cover());
                    ImageUtil.load(holder.getView(R.id.civ_shop), ((CollectLiveListBean) data).getLogo());
                    holder.setText(R.id.tv_shop_name, ((CollectLiveListBean) data).getMerchant_name());
                    holder.itemView.setOnClickListener(v -> {
                        // Live and merchant ids are converted to String for their start methods,
                        // while the goods id is passed as its getter returns it.
                        LiveActivity.start(mContext, String.valueOf(((CollectLiveListBean) data).getLive_id()));
                    });
                } else if (type == 3) {
                    ImageUtil.loadRoundedRectangle(holder.getView(R.id.iv_pic), ((ShopListBean) data).getMerchant_cover());
                    holder.setText(R.id.tv_name, ((ShopListBean) data).getMerchant_name());
                    holder.setText(R.id.tv_sign, ((ShopListBean) data).getMerchant_sign());
                    holder.itemView.setOnClickListener(v -> {
                        ShopDetailActivity.start(mContext, String.valueOf(((ShopListBean) data).getMerchant_id()));
                    });
                }
            }
        };
        mRecyclerView.setAdapter(rvAdapter);
        rvAdapter.setOnItemLongClickListener(this);
    }

    /**
     * The first visible load delegates to the base class's getData(boolean) with true.
     */
    @Override
    protected void lazyLoad() {
        getData(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection;
    }

    @Override
    public void getData(int mPage, int mPageSize, boolean isShowDialog) {
        // The page number and size arrive as ints and are sent as strings, and isShowDialog is
        // passed through to the presenter. Every branch feeds its typed list into the same
        // rvAdapter, which is why the casts in onBindVH must match type.
        if (type == 1) {
            getPresenter().collectGoodsList(String.valueOf(mPage), String.valueOf(mPageSize), isShowDialog).subscribe(new RxCallback<List<GoodsListBean>>() {
                @Override
                public void onSuccess(@Nullable List<GoodsListBean> data) {
                    setAdapterData(rvAdapter, data);
                }
            });
        } else if (type == 2) {
            getPresenter().collectLiveList(String.valueOf(mPage), String.valueOf(mPageSize), isShowDialog).subscribe(new RxCallback<List<CollectLiveListBean>>() {
                @Override
                public void onSuccess(@Nullable List<CollectLiveListBean> data) {
                    setAdapterData(rvAdapter, data);

                }
            });
        } else if (type == 3) {
            getPresenter().collectShopList(String.valueOf(mPage), String.valueOf(mPageSize), isShowDialog).subscribe(new RxCallback<List<ShopListBean>>() {
                @Override
                public void onSuccess(@Nullable List<ShopListBean> data) {
                    setAdapterData(rvAdapter, data);
                }
            });
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The title names the kind from type: 1 gives 商品, 2 gives 直播, and every other value falls
        // through to 店铺. Only the positive button sends a request.
        new PromptDialog(getContext()).setTitle("确定删除此收藏" +
                ((type == 1) ? "商品" : (type == 2) ? "直播" : "店铺")
                + "吗?").setPositiveButton("确定", R.color.main_color)
                .setNegativeButton("取消", R.color.gray_999999)
                .setOnButtonClickListener((dialog, isPositiveClick) -> {
                    if (isPositiveClick) {
                        if (type == 1) {
                            // position is the long-pressed index, and the entry is read from
                            // adapter.getData() only when the positive button is pressed. After
                            // the delete succeeds, the list is requested again through
                            // getData(false).
                            getPresenter().deleteCollectGoods(String.valueOf(((GoodsListBean) adapter.getData().get(position)).getGoods_id())).subscribe(new RxCallback<String>() {
                                @Override
                                public void onSuccess(@Nullable String data) {
                                    getData(false);
                                }
                            });
                        } else if (type == 2) {
                            getPresenter().deleteCollectLive(String.valueOf(((CollectLiveListBean) adapter.getData().get(position)).getLive_id())).subscribe(new RxCallback<String>() {
                                @Override
                                public void onSuccess(@Nullable String data) {
                                    getData(false);
                                }
                            });
                        } else if (type == 3) {
                            getPresenter().deleteCollectShop(String.valueOf(((ShopListBean) adapter.getData().get(position)).getMerchant_id())).subscribe(new RxCallback<String>() {
                                @Override
                                public void onSuccess(@Nullable String data) {
                                    getData(false);
                                }
                            });
                        }

                    }
                }).show();
        // Returning true marks the long press as handled.
        return true;
    }
}
