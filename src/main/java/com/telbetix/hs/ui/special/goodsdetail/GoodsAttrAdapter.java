/*
 * Binds each product spec group to a row that shows the group's name above a nested list of its
 * options. The nested list gets a wrapping flexbox layout once, when its holder is created. Each
 * bind gives the holder's own option adapter, rvAdapter, the group's option data. Each bind also
 * forwards that adapter's check events to the single listener stored through
 * setCustomCheckListener.
 */
package com.telbetix.hs.ui.special.goodsdetail;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.telbetix.hs.R;
import com.telbetix.hs.bean.GoodsDetailBean;
import com.telbetix.hs.holder.GoodsAttrViewHolder;

public class GoodsAttrAdapter extends BaseQuickAdapter<GoodsDetailBean.SpecListBean, GoodsAttrViewHolder> {

    /**
     * Callback run whenever an option in any group's nested list reports a check; it carries no
     * argument saying which group or option changed.
     */
    public interface CustomCheckListener {
        void check();
    }

    private GoodsAttrAdapter.CustomCheckListener checkListener;

    public void setCustomCheckListener(GoodsAttrAdapter.CustomCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public GoodsAttrAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected GoodsAttrViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        GoodsAttrViewHolder viewHolder = super.onCreateDefViewHolder(parent, viewType);
        RecyclerView rv = viewHolder.getView(R.id.rv_attr_sub);
        rv.setLayoutManager(new FlexboxLayoutManager(mContext, FlexDirection.ROW, FlexWrap.WRAP));
        return viewHolder;
    }

    @Override
    protected void convert(GoodsAttrViewHolder helper, GoodsDetailBean.SpecListBean item) {
        helper.setText(R.id.tv_attr_name, item.getSpec_name());
        helper.rvAdapter.setNewData(item.getData());
        // The lambda reads checkListener when a check happens, not when the row is bound, so a
        // listener set after binding still receives events.
        helper.rvAdapter.setCustomCheckListener(() -> checkListener.check());
    }

}
