/*
 * Binds each past-live row: the live name and shop name as text, the live cover as a rounded,
 * shadowed image, and the shop logo into the round image view.
 */
package com.telbetix.hs.ui.live.past;

import com.telbetix.hs.R;
import com.telbetix.hs.bean.PastListBean;
import com.telbetix.hs.utils.ImageUtil;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;

public class LivePastAdapter extends BaseRVAdapter<PastListBean> {

    public LivePastAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void onBindVH(BaseRVHolder holder, PastListBean bean, int position) {
        holder.setText(R.id.tv_past_livename, bean.getLive_name());
        // iv_past_cover in the row layout must be an ImageView; any other view type throws
        // ClassCastException on bind.
        ImageUtil.loadRoundedRectangleShadow(holder.getView(R.id.iv_past_cover), bean.getLive_cover());
        holder.setText(R.id.tv_past_shopname, bean.getMerchant_name());
        // civ_past_shop must also be an image view. The logo gets ImageUtil's plain load, not the
        // rounded one used for the cover.
        ImageUtil.load(holder.getView(R.id.civ_past_shop), bean.getLogo());
    }
}
