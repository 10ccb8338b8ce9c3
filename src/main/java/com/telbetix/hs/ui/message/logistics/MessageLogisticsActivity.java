/*
 * Shows a scrolling list of logistics messages fetched from MessagePresenter with message type
 * "1", one card per message. Each card holds its own nested RecyclerView of that message's goods.
 * The nested list is built once per view holder and refilled on every bind. Tapping either the
 * card or any goods row opens OrderDetailActivity with the message's jump id. The paged getData
 * override requests one page and hands the result to RefreshActivity's setAdapterData.
 */
package com.telbetix.hs.ui.message.logistics;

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

public class MessageLogisticsActivity extends RefreshActivity<MessagePresenter> {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private BaseRVAdapter<MessageListBean> rvAdapter;

    /**
     * Opens the screen with no extras; everything it shows comes from the server.
     */
    public static void start(Context context) {

        Intent starter = new Intent(context, MessageLogisticsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected @Nullable
    BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("物流信息");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview;
    }

    @Override
    protected void initialize() {
        mRecyclerView.setBackgroundColor(Color.parseColor("#F5F5F8"));
        rvAdapter = new BaseRVAdapter<MessageListBean>(R.layout.item_logistics) {

            @Override
            public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The nested adapter is created here rather than in onBindVH, so each holder gets
                // exactly one and rebinding a recycled holder only swaps its data.
                BaseRVHolder baseRVHolder = super.onCreateViewHolder(parent, viewType);

                // Nested goods list; the adapter is kept as the view's tag for reuse in onBindVH
                BaseRVAdapter<MessageListBean.GoodsBean> adapter = new BaseRVAdapter<MessageListBean.GoodsBean>(R.layout.item_logistics_sub) {
                    @Override
                    public void onBindVH(BaseRVHolder holder, MessageListBean.GoodsBean data, int position) {
                        ImageUtil.loadRoundedRectangle(holder.getView(R.id.iv_pic), data.getThumb_image());

                        holder.setText(R.id.tv_product_name, data.getGoods_name());
                        holder.setText(R.id.tv_product_price, NumberUtil.getMoneyType(data.getPrice()));
                        // Underscores in the spec name become colons, then the count is appended;
                        // for example spec "color_red" with num 2 shows "color:red/2件".
                        holder.setText(R.id.tv_product_attr, data.getSpec_key_name().replaceAll("_", ":") + "/" + data.getNum() + "件");
                    }
                };
                ((RecyclerView) baseRVHolder.getView(R.id.rv_logistics)).setAdapter(adapter);
                // onBindVH reads this back with getTag() on the rv_logistics view and casts it to
                // BaseRVAdapter, so the tag set here must stay the nested adapter.
                baseRVHolder.setTag(R.id.rv_logistics, adapter);
                return baseRVHolder;
            }

            @Override
            public void onBindVH(BaseRVHolder holder, MessageListBean data, int position) {
                holder.setText(R.id.tv_time, DateTransformUtil.getFormatStr(data.getAdd_time(),DateTransformUtil.FORMAT_YMDHMS_CN_EN_NO_SECOND3));
                // Takes the order number from the first goods entry; a message without goods shows none.
                holder.setText(R.id.tv_order_number, "订单号:" + (data.getGoods() == null || data.getGoods().isEmpty() ? "" : data.getGoods().get(0).getOrder_sn()));
                // The message title is shown as the order status line.
                holder.setText(R.id.tv_order_status, data.getTitle());

                ((BaseRVAdapter) holder.getView(R.id.rv_logistics).getTag()).setNewData(data.getGoods());
                ((BaseRVAdapter) holder.getView(R.id.rv_logistics).getTag()).setOnItemClickListener((adapter, view, position1) ->
                        OrderDetailActivity.start(mContext, String.valueOf(data.getJump_id()))
                );
                // Like the goods-row listener above, this is set on every bind, so a recycled card
                // opens the order of the message it now shows; jump_id is passed on as a string
                // order id.
                holder.itemView.setOnClickListener(v -> OrderDetailActivity.start(mContext, String.valueOf(data.getJump_id())));
            }
        };
        mRecyclerView.setAdapter(rvAdapter);
        // Requests the first page once the adapter is attached, through the base class's
        // getData(boolean).
        getData(true);
    }

    @Override
    public void getData(int mPage, int mPageSize, boolean showProgressBar) {
        // Message type "1" selects logistics messages; page and page size are sent as strings.
        getPresenter().getMessageList("1", String.valueOf(mPage), String.valueOf(mPageSize), showProgressBar)
                .subscribe(new RxCallback<List<MessageListBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<MessageListBean> data) {
                        // data may be null, as the annotation allows, and is passed to the base
                        // helper unchecked.
                        setAdapterData(rvAdapter, data);
                    }
                });
    }
}
