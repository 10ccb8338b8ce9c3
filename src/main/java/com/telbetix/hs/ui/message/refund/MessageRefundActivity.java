/*
 * Shows a paged list of refund messages, each row giving its time, order number and title above a
 * nested list of that message's goods. Tapping the row or any goods item opens the order detail
 * for the message's jump id. initialize builds two levels of adapter. Each outer holder creates
 * its own goods adapter once and stores it as a tag, and every bind reads that adapter back and
 * gives it the message's goods. getData passes "2" with the page and page size to the presenter's
 * getMessageList and hands the result to setAdapterData from RefreshActivity.
 */
package com.telbetix.hs.ui.message.refund;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.RefreshActivity;
import com.telbetix.hs.bean.MessageListBean;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.message.MessagePresenter;
import com.telbetix.hs.ui.mine.order.OrderDetailActivity;
import com.telbetix.hs.utils.DateTransformUtil;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.utils.NumberUtil;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;

import java.util.List;

public class MessageRefundActivity extends RefreshActivity<MessagePresenter> {

    /**
     * Outer adapter, one item per message. It must be assigned before any page arrives, which
     * holds because initialize calls getData(true) only after creating it and attaching it.
     */
    private BaseRVAdapter<MessageListBean> rvAdapter;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    public static void start(Context context) {
        Intent starter = new Intent(context, MessageRefundActivity.class);
        context.startActivity(starter);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("退款消息");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview;
    }

    @Override
    protected void initialize() {

        mRecyclerView.setBackgroundColor(Color.parseColor("#F5F5F8"));
        // Each message row inflates item_refund; its nested rv_refund_sub list holds the goods of
        // that message.
        rvAdapter = new BaseRVAdapter<MessageListBean>(R.layout.item_refund) {

            @Override
            public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                // The goods adapter is created here rather than in onBindVH, so a recycled holder
                // keeps one inner adapter and a bind only swaps its data.
                BaseRVHolder baseRVHolder = super.onCreateViewHolder(parent, viewType);

                BaseRVAdapter<MessageListBean.GoodsBean> adapter = new BaseRVAdapter<MessageListBean.GoodsBean>(R.layout.item_refund_sub) {

                    @Override
                    public void onBindVH(BaseRVHolder holder, MessageListBean.GoodsBean data, int position) {

                        ImageUtil.loadRoundedRectangle(holder.getView(R.id.iv_pic), data.getThumb_image());
                        holder.setText(R.id.tv_product_name, data.getGoods_name());
                        holder.setText(R.id.tv_product_price, NumberUtil.getMoneyType(data.getPrice()));
                        // Underscores in the spec text become colons, then the count is appended;
                        // for example "color_red" with num 2 shows "color:red/2件".
                        holder.setText(R.id.tv_product_attr, data.getSpec_key_name().replaceAll("_",":") + "/" + data.getNum() + "件");
                        holder.setText(R.id.tv_product_praise, data.getPrice());

                    }

                };
                ((RecyclerView) baseRVHolder.getView(R.id.rv_refund_sub)).setAdapter(adapter);
                // keep the goods adapter on the holder so onBindVH can reuse it
                baseRVHolder.setTag(R.id.rv_refund_sub, adapter);

                return baseRVHolder;
            }

            @Override
            public void onBindVH(BaseRVHolder holder, MessageListBean data, int position) {

                // add_time goes through DateTransformUtil with a format constant that has no
                // seconds field.
                holder.setText(R.id.tv_time, DateTransformUtil.getFormatStr(data.getAdd_time(), DateTransformUtil.FORMAT_YMDHMS_CN_EN_NO_SECOND3));
                // Only the first goods entry supplies the order number; a message without goods shows none.
                holder.setText(R.id.tv_order_number, "订单号:" + (data.getGoods() == null || data.getGoods().isEmpty() ? "" : data.getGoods().get(0).getOrder_sn()));
                // The message title fills the status field, so the status text is whatever the
                // server sends as the title.
                holder.setText(R.id.tv_order_status, data.getTitle());

                ((BaseRVAdapter<MessageListBean.GoodsBean>) holder.getView(R.id.rv_refund_sub).getTag()).setNewData(data.getGoods());
                ((BaseRVAdapter<MessageListBean.GoodsBean>) holder.getView(R.id.rv_refund_sub).getTag()).setOnItemClickListener((adapter, view, position1) -> {
                    OrderDetailActivity.start(mContext, String.valueOf(data.getJump_id()));
                });

                // Both listeners are set again on every bind so that a recycled holder opens the
                // order of the message now bound, not of an earlier one.
                holder.itemView.setOnClickListener(v -> {
                    OrderDetailActivity.start(mContext, String.valueOf(data.getJump_id()));
                });
            }
        };
        mRecyclerView.setAdapter(rvAdapter);

        // Starts the first load through the RefreshActivity overload, after the adapter is in
        // place for the callback to fill.
        getData(true);
    }

    @Override
    public void getData(int mPage, int mPageSize, boolean showProgressBar) {
        // Page and page size are sent as decimal strings; showProgressBar is passed through
        // unchanged.
        getPresenter().getMessageList("2", String.valueOf(mPage), String.valueOf(mPageSize), showProgressBar)
                .subscribe(new RxCallback<List<MessageListBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<MessageListBean> data) {
                        // data may be null, as the annotation allows; setAdapterData receives it
                        // as-is together with the adapter to fill.
                        setAdapterData(rvAdapter, data);
                    }
                });
    }


}
