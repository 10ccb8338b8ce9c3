/*
 * Shows one category of notices as a paged list, with the category taken from the type argument
 * and the row layout from the res argument. Type 1 shows discount cards whose tap only raises a
 * toast. Type 2 shows purchase cards with a nested goods list that opens the order. Type 3 shows
 * plain info rows. getData turns the type into the server's message type, asks MessagePresenter
 * for one page and hands the result to setAdapterData.
 */
package com.telbetix.hs.ui.message.notice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.telbetix.hs.R;
import com.telbetix.hs.base.RefreshFragment;
import com.telbetix.hs.bean.MessageListBean;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.message.MessagePresenter;
import com.telbetix.hs.ui.mine.order.OrderDetailActivity;
import com.telbetix.hs.utils.DateTransformUtil;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.utils.NumberUtil;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;
import com.dorrivex.baselibrary.utils.ToastUtil;

import java.util.List;

public class NoticeCategoryFragment extends RefreshFragment<MessagePresenter> {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Expected to be 1, 2 or 3; it decides row binding, whether a nested goods list is built and
     * which message type is requested.
     */
    private int type;
    /**
     * Row layout resource id, which must suit the type.
     */
    private int res;
    private BaseRVAdapter<MessageListBean> rvAdapter;
    /**
     * Server message type derived from type in getData.
     */
    String messageType;

    /**
     * Arguments go into a Bundle so they survive the system recreating the fragment through its
     * empty constructor.
     */
    public static NoticeCategoryFragment newInstance(int type, int res) {
        Bundle args = new Bundle();
        NoticeCategoryFragment fragment = new NoticeCategoryFragment();
        args.putInt("type", type);
        args.putInt("res", res);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        // Without arguments, type and res stay 0, and no row branch in onBindVH applies.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            res = getArguments().getInt("res");
        }
        rvAdapter = new BaseRVAdapter<MessageListBean>(res) {

            @Override
            public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseRVHolder baseRVHolder = super.onCreateViewHolder(parent, viewType);

                // Purchase notices show a nested goods list; its adapter is kept as the view's tag
                if (type == 2) {
                    BaseRVAdapter<MessageListBean.GoodsBean> adapter = new BaseRVAdapter<MessageListBean.GoodsBean>(R.layout.item_notice_buy_sub) {
                        @Override
                        public void onBindVH(BaseRVHolder holder, MessageListBean.GoodsBean data, int position) {
                            ImageUtil.loadRoundedRectangle(holder.getView(R.id.iv_pic), data.getThumb_image());

                            holder.setText(R.id.tv_product_name, data.getGoods_name());
                            holder.setText(R.id.tv_product_price, NumberUtil.getMoneyType(data.getPrice()));
                            // Example: spec "size_L" with num 1 shows "size:L/1件".
                            holder.setText(R.id.tv_product_attr, data.getSpec_key_name().replaceAll("_", ":") + "/" + data.getNum() + "件");
                        }
                    };

                    ((RecyclerView) baseRVHolder.getView(R.id.rv_buy_sub)).setAdapter(adapter);
                    // The type 2 branch of onBindVH reads the rv_buy_sub view's tag and casts it
                    // to BaseRVAdapter, so this tag must be the nested adapter; other types
                    // neither set nor read it.
                    baseRVHolder.setTag(R.id.rv_buy_sub, adapter);
                }
                return baseRVHolder;
            }

            @Override
            public void onBindVH(BaseRVHolder holder, MessageListBean data, int position) {
                // Each branch looks up the view ids of its own row layout, so type and res must be
                // passed to newInstance as a matching pair.
                if (type == 1) {
                    ImageUtil.loadTOPRoundedRectangle(holder.getView(R.id.iv_pic), data.getImage());
                    holder.setText(R.id.tv_time, DateTransformUtil.getFormatStr(data.getAdd_time(),DateTransformUtil.FORMAT_YMDHMS_CN_EN_NO_SECOND3));
                    holder.setText(R.id.tv_title, data.getTitle());
                    holder.setText(R.id.tv_summary, data.getSummary());
                    // Discount cards open no page; a tap only shows a toast.
                    holder.itemView.setOnClickListener(v -> ToastUtil.s("暂无优惠页"));
                } else if (type == 2) {
                    holder.setText(R.id.tv_time, DateTransformUtil.getFormatStr(data.getAdd_time(),DateTransformUtil.FORMAT_YMDHMS_CN_EN_NO_SECOND3));
                    holder.setText(R.id.tv_order_title, data.getTitle());

                    ((BaseRVAdapter) holder.getView(R.id.rv_buy_sub).getTag()).setNewData(data.getGoods());
                    ((BaseRVAdapter) holder.getView(R.id.rv_buy_sub).getTag()).setOnItemClickListener((adapter, view, position1) -> OrderDetailActivity.start(mContext, String.valueOf(data.getJump_id())));
                    // Both listeners are replaced on each bind, so a recycled card opens the order
                    // of the message it currently shows.
                    holder.itemView.setOnClickListener(v -> OrderDetailActivity.start(mContext, String.valueOf(data.getJump_id())));
                }else if (type == 3){
                    // Info rows get no click listener.
                    holder.setText(R.id.tv_message_title, data.getTitle());
                    holder.setText(R.id.tv_message_content, data.getSummary());
                    holder.setText(R.id.tv_message_time, DateTransformUtil.getFormatStr(data.getAdd_time(),DateTransformUtil.FORMAT_YMDHMS_CN_EN_NO_SECOND3));
                }
            }
        };
        mRecyclerView.setAdapter(rvAdapter);
        // Loads the first page right after setup instead of in lazyLoad.
        getData(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview;
    }

    @Override
    public void getData(int mPage, int mPageSize, boolean showProgressBar) {
        // Map the tab type to the message type expected by the server
        if (type == 1) {
            messageType = "3";
        } else if (type == 2) {
            messageType = "4";
        } else if (type == 3) {
            messageType = "5";
        }
        // For example, type 2 sends "4". A type outside 1 to 3 leaves messageType at its previous
        // value, which starts as null.
        getPresenter().getMessageList(messageType, String.valueOf(mPage), String.valueOf(mPageSize), showProgressBar)
                .subscribe(new RxCallback<List<MessageListBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<MessageListBean> data) {
                        // A null list from the callback is passed straight to setAdapterData.
                        setAdapterData(rvAdapter, data);
                    }
                });
    }


    /**
     * Empty, since initEventAndData already starts the first load.
     */
    @Override
    protected void lazyLoad() {

    }
}
