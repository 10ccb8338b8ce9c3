/*
 * A row holder that shows an order preview's goods in a nested RecyclerView. The constructor
 * attaches rvAdapter, which binds each item's name, spec with quantity, formatted price and
 * thumbnail.
 */
package com.telbetix.hs.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telbetix.hs.R;
import com.telbetix.hs.bean.OrderPreviewBean;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.utils.NumberUtil;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;

public class GoodsListViewHolder extends BaseViewHolder {
    
    
    public GoodsListViewHolder (View itemView) {
        super(itemView);
        RecyclerView recyclerView = itemView.findViewById(R.id.rv_goodslist_sub);
        // rvAdapter is already built at this point, since Java runs field initializers right after
        // super().
        recyclerView.setAdapter(rvAdapter);
    }
    
    /**
     * Final and created with the holder, so each row keeps one adapter for its whole life.
     */
    public final BaseRVAdapter<OrderPreviewBean.GoodsListBean.DataBean> rvAdapter =
            new BaseRVAdapter<OrderPreviewBean.GoodsListBean.DataBean>(R.layout.item_goodslist_sub) {
                @Override
                public void onBindVH (BaseRVHolder holder, OrderPreviewBean.GoodsListBean.DataBean data, int position) {
                    holder.setText(R.id.tv_name, data.getGoods_name());
                    // Joins the spec and the count with two spaces and the 件 unit; for example,
                    // spec "Red" with num 2 gives "Red  2件".
                    holder.setText(R.id.tv_attribute, data.getSpec_key_name() + "  " + data.getNum() + "件");
                    holder.setText(R.id.tv_price, NumberUtil.getMoneyType(data.getGoods_price()));
                    ImageUtil.load(holder.$(R.id.iv_good), data.getThumb_image());

                }
            };
}
