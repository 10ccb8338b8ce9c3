/*
 * Holds one adapter for a strip of goods cards. Each card shows a top-rounded thumbnail, the
 * formatted price, and a number that MultipleUtil computes from the current server time and the
 * goods' sales count. The holder itself attaches the adapter to no view.
 */
package com.telbetix.hs.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telbetix.hs.R;
import com.telbetix.hs.bean.SpecialListBean;
import com.telbetix.hs.utils.DensityUtils;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.utils.MultipleUtil;
import com.telbetix.hs.utils.NumberUtil;
import com.telbetix.hs.utils.TimeManager;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;

public class SpecialVpViewHolder extends BaseViewHolder {
    
    
    public SpecialVpViewHolder (View itemView) {
        super(itemView);
    }
    
    public final BaseRVAdapter<SpecialListBean.GoodsBean> adapter =
            new BaseRVAdapter<SpecialListBean.GoodsBean>(R.layout.item_specialvp_sub) {
                @Override
                public void onBindVH (BaseRVHolder holder, SpecialListBean.GoodsBean data, int position) {
                    ImageUtil.loadTOPRoundedRectangle(holder
                            .getView(R.id.iv_horizontal_single), data.getThumb_image());
                    holder.setText(R.id.tv_goods_name, NumberUtil.getMoneyType(data.getGoods_price()));
                    // The shown number is not the raw sales count: MultipleUtil.conversionCount
                    // combines it with TimeManager's server time on every bind.
                    holder.setText(R.id.tv_goods_rate, String.valueOf(MultipleUtil.conversionCount(TimeManager
                            .getInstance().getServiceTime(),
                            data.getGoods_sales())));
                    // Only the last card gets a wider end margin of 10dp; other positions get the
                    // layout's margins back, as a recycled view may carry the last card's.
                    if (holder.getLayoutPosition() == getItemCount() - 1) {
                        View cardview = holder.getView(R.id.card_view);
                        // The cast holds only while card_view is the item's root, added directly
                        // to the RecyclerView; otherwise its LayoutParams are of another type and
                        // the cast throws.
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cardview.getLayoutParams();
                        // DensityUtils.dp2px turns dp into pixels, so the 8dp start margin and the
                        // 10dp end margin scale with screen density.
                        layoutParams.setMargins(DensityUtils.dp2px(mContext, 8), 0, DensityUtils.dp2px(mContext, 10), 0);
                    } else {
                        ((RecyclerView.LayoutParams) holder.getView(R.id.card_view).getLayoutParams()).setMargins(DensityUtils.dp2px(mContext, 8), 0, 0, 0);
                    }
                }
            };
}
