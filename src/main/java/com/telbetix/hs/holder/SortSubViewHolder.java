/*
 * Holds two ready-made grid adapters for a category page. adapter_grid3 shows subcategories with
 * their image and category name; adapter_grid2 shows merchants with a rounded logo and merchant
 * name. Unlike the other holders, the constructor attaches neither adapter to a view.
 */
package com.telbetix.hs.holder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telbetix.hs.R;
import com.telbetix.hs.bean.CategoryListBean;
import com.telbetix.hs.utils.ImageUtil;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;

public class SortSubViewHolder extends BaseViewHolder {
    
    public SortSubViewHolder (View itemView) {
        super(itemView);
    }
    
    /**
     * Both adapters take the same ChildrenBean type but read different fields. Which adapter a
     * list is given decides whether its category fields or its merchant fields are shown.
     */
    public final BaseRVAdapter<CategoryListBean.ChildrenBeanX.ChildrenBean> adapter_grid3 =
            new BaseRVAdapter<CategoryListBean.ChildrenBeanX.ChildrenBean>(R.layout.item_grid3) {
                @Override
                public void onBindVH (BaseRVHolder holder, CategoryListBean.ChildrenBeanX.ChildrenBean data, int position) {
                    ImageUtil.load(holder.$(R.id.iv_sort_product), data.getImage());
                    holder.setText(R.id.tv_name, data.getCategory_name());
                }
            };
    
    public final BaseRVAdapter<CategoryListBean.ChildrenBeanX.ChildrenBean> adapter_grid2 =
            new BaseRVAdapter<CategoryListBean.ChildrenBeanX.ChildrenBean>(R.layout.item_grid2) {
                @Override
                public void onBindVH (BaseRVHolder holder, CategoryListBean.ChildrenBeanX.ChildrenBean data, int position) {
                    ImageUtil.loadRoundedRectangle(holder.$(R.id.iv_sort_brand), data.getMerchant_logo());
                    holder.setText(R.id.tv_name, data.getMerchant_name());
                }
            };
}
