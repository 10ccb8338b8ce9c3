/*
 * A row holder for one goods specification, listing its options in a nested RecyclerView driven by
 * the holder's own ChildAdapter. Clicking an unchecked option makes it the only checked option in
 * that list and then calls the listener given to setCustomCheckListener. Clicking the checked
 * option does nothing, so once an option is chosen one always stays selected.
 */
package com.telbetix.hs.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telbetix.hs.R;
import com.telbetix.hs.bean.GoodsDetailBean;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;

public class GoodsAttrViewHolder extends BaseViewHolder {
    
    /**
     * Called after a new option is checked and the others are cleared, before the list redraws.
     */
    public interface CustomCheckListener {
        void check ();
    }
    
    public GoodsAttrViewHolder (View itemView) {
        super(itemView);
        RecyclerView recyclerView = itemView.findViewById(R.id.rv_attr_sub);
        // rvAdapter is declared below, but it is already initialized here, since field
        // initializers run right after super() returns.
        recyclerView.setAdapter(rvAdapter);
    }
    
    public ChildAdapter rvAdapter = new ChildAdapter(R.layout.item_goods_attr_sub);
    
    public class ChildAdapter extends BaseRVAdapter<GoodsDetailBean.SpecListBean.DataBean> {
        /**
         * Set this through setCustomCheckListener before the first click on an unchecked option,
         * because the click handler calls check() on it directly.
         */
        private CustomCheckListener checkListener;
        
        public void setCustomCheckListener (CustomCheckListener checkListener) {
            this.checkListener = checkListener;
        }
        
        ChildAdapter (int layoutResId) {
            super(layoutResId);
        }
        
        @Override
        public void onBindVH (BaseRVHolder holder, GoodsDetailBean.SpecListBean.DataBean data, int position) {
            CheckBox checkBox = holder.$(R.id.cb_goods_attr);
            checkBox.setChecked(data.isChecked());
            checkBox.setText(data.getSpec_item_name());
            // Only an unchecked option reacts. For example, with options A and B and A checked,
            // clicking B checks B, clears every option whose spec item id differs, calls check(),
            // then redraws. Clicking A again changes nothing.
            holder.$(R.id.ll_click).setOnClickListener(v -> {
                if (!checkBox.isChecked()) {
                    data.setChecked(true);
                    for (int i = 0; i < getData().size(); i++) {
                        if (getData().get(i).getSpec_item_id() != data.getSpec_item_id()) {
                            getData().get(i).setChecked(false);
                        }
                    }
                    checkListener.check();
                    notifyDataSetChanged();
                }
                
                
            });
        }
    }
    
    
}
