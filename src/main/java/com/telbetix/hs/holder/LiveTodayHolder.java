/*
 * A row holder that shows one live entry's goods in a nested RecyclerView. The constructor
 * attaches rvAdapter, which binds only each item's formatted price and rounded thumbnail.
 */
package com.telbetix.hs.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telbetix.hs.R;
import com.telbetix.hs.bean.LiveListBean;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.utils.NumberUtil;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;

public class LiveTodayHolder extends BaseViewHolder {
    
    
    public LiveTodayHolder (View itemView) {
        super(itemView);
        RecyclerView recyclerView = itemView.findViewById(R.id.rv_goods);
        // rvAdapter, declared below, is already set here, because field initializers run right
        // after super().
        recyclerView.setAdapter(rvAdapter);
    }
    
    public final BaseRVAdapter<LiveListBean.GoodsBean> rvAdapter =
            new BaseRVAdapter<LiveListBean.GoodsBean>(R.layout.item_live_today_sub) {
                @Override
                public void onBindVH (BaseRVHolder holder, LiveListBean.GoodsBean data, int position) {
                    // No goods name is bound: each item shows only its price and image.
                    holder.setText(R.id.tv_money, NumberUtil.getMoneyType(data.getGoods_price()));
                    ImageUtil.loadRoundedRectangle(holder.$(R.id.iv_goods), data.getThumb_image());
                    
                }
            };
}
