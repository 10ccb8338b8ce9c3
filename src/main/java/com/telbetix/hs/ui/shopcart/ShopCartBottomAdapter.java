/*
 * Binds each hot-selling goods item to a cart-page row: the thumbnail with rounded top corners,
 * the name and the price, plus a tap that opens that goods' detail screen by its id.
 */
package com.telbetix.hs.ui.shopcart;

import com.telbetix.hs.R;
import com.telbetix.hs.bean.GoodsListBean;
import com.telbetix.hs.ui.special.goodsdetail.GoodsDetailActivity;
import com.telbetix.hs.utils.ImageUtil;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;

public class ShopCartBottomAdapter extends BaseRVAdapter<GoodsListBean> {

    public ShopCartBottomAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void onBindVH(BaseRVHolder holder, GoodsListBean data, int position) {
        ImageUtil.loadTOPRoundedRectangle(holder.$(R.id.iv_product), data.getThumb_image());
        holder.setText(R.id.tv_product_name, data.getGoods_name());
        holder.setText(R.id.tv_product_price, data.getGoods_price());
        // The lambda captures this bind's data, so a recycled holder gets a new listener on every
        // bind that points at the goods it now shows.
        holder.itemView.setOnClickListener(v -> GoodsDetailActivity.start(mContext, data.getGoods_id()));
    }
}
