/*
 * Renders one category page as a list of three row kinds. A cover-flow banner shows the category's
 * ads with a position counter. One kind of grid lists sub-categories that open a product search by
 * name, and the other kind lists entries that open a shop page by merchant id. The view-type
 * numbers are the ones SortSubFragment sets on each item, so the two must agree. Each grid holder
 * carries its own inner adapter, attached once when the holder is created; binding only swaps that
 * adapter's data and click listener.
 */
package com.telbetix.hs.ui.sort;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.telbetix.hs.R;
import com.telbetix.hs.adapter.CoverFlowPagerAdapter;
import com.telbetix.hs.bean.AdListBean;
import com.telbetix.hs.bean.CategoryListBean;
import com.telbetix.hs.bean.CommonMutiItemEntity;
import com.telbetix.hs.holder.SortSubViewHolder;
import com.telbetix.hs.ui.special.search.SearchResultProductActivity;
import com.telbetix.hs.ui.special.shopdetail.ShopDetailActivity;

import java.util.ArrayList;
import java.util.List;

import me.crosswall.lib.coverflow.core.PagerContainer;

public class SortSubAdapter extends BaseMultiItemQuickAdapter<CommonMutiItemEntity, SortSubViewHolder> {

    /**
     * View type 0 is the banner row. Types 1 and 2 are the three-column and two-column grids,
     * matching the values passed to setMutiType.
     */
    private final int top = 0;
    private final int subrv_grid3 = 1;
    private final int subrv_grid2  = 2;
    /** The banner counter's listener from the last bind, removed before the next one is added. */
    private ViewPager.OnPageChangeListener bannerCounter;

    public SortSubAdapter(List<CommonMutiItemEntity> data) {
        super(data);

        addItemType(top, R.layout.item_sort_top);
        addItemType(subrv_grid3, R.layout.item_sort_subrv_grid3);
        addItemType(subrv_grid2, R.layout.item_sort_subrv_grid2);
    }


    @Override
    public SortSubViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Attaching the inner adapter here rather than in convert means it is set once per holder,
        // even when rows are recycled.
        SortSubViewHolder sortSubViewHolder=super.onCreateDefViewHolder(parent,viewType);
        switch (viewType){
            case subrv_grid3:
                ((RecyclerView) sortSubViewHolder.getView(R.id.mRecyclerView)).setAdapter(sortSubViewHolder.adapter_grid3);
                break;
            case subrv_grid2:
                ((RecyclerView) sortSubViewHolder.getView(R.id.mRecyclerView)).setAdapter(sortSubViewHolder.adapter_grid2);
                break;
        }

        return sortSubViewHolder;
    }

    @Override
    protected void convert(SortSubViewHolder helper, CommonMutiItemEntity item) {

        // The item is cast by view type: a type 0 row must hold the CategoryListBean, and types 1
        // and 2 a ChildrenBeanX, or the cast throws.
        switch (helper.getItemViewType()) {

            case top:
                ArrayList<String> bannerpiclist = new ArrayList<>();
                // A null ad list gives an empty banner instead of an error.
                List<AdListBean> adListBeans= ((CategoryListBean) item).getAdListBeans();
                if (adListBeans!=null)
                    for (int i=0;i<adListBeans.size();i++){
                        bannerpiclist.add(adListBeans.get(i).getImage());
                    }
                ViewPager pager = ((PagerContainer) helper.getView(R.id.pager_container)).getViewPager();
                final CoverFlowPagerAdapter coverFlowPagerAdapter = new CoverFlowPagerAdapter(mContext, bannerpiclist);
                pager.setAdapter(coverFlowPagerAdapter);
                pager.setClipChildren(false);
                // All banner pages stay loaded at once. With clipping off, the neighbouring pages
                // can be drawn beside the current one.
                pager.setOffscreenPageLimit(coverFlowPagerAdapter.getCount());
                pager.setCurrentItem(0);
                // The counter is 1-based. With three images it starts at "1/3", and selecting
                // position 2 sets it to "3/3".
                helper.setText(R.id.tv_position,("1/" + bannerpiclist.size()));
                pager.setPageMargin(30);
                // Each bind replaces the counter's listener from the bind before.
                pager.removeOnPageChangeListener(bannerCounter);
                bannerCounter = new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        helper.setText(R.id.tv_position,((position+1) + "/" + bannerpiclist.size()));
                    }
                };
                pager.addOnPageChangeListener(bannerCounter);
                break;

            case subrv_grid3:
                helper.adapter_grid3.setNewData(((CategoryListBean.ChildrenBeanX) item).getChildren());
                helper.setText(R.id.tv_name, ((CategoryListBean.ChildrenBeanX) item).getCategory_name());
                // This listener is set on each bind and replaces the earlier one. It passes the
                // tapped sub-category's name to the search screen.
                helper.adapter_grid3.setOnItemClickListener((adapter, view, position) -> {
                    SearchResultProductActivity.start(mContext,((CategoryListBean.ChildrenBeanX.ChildrenBean) adapter.getData().get(position)).getCategory_name());
                });
                break;

            case subrv_grid2:
                helper.adapter_grid2.setNewData(((CategoryListBean.ChildrenBeanX) item).getChildren());
                helper.setText(R.id.tv_name, ((CategoryListBean.ChildrenBeanX) item).getCategory_name());
                // Entries in this grid are treated as shops: the merchant id is turned into a
                // string for ShopDetailActivity.
                helper.adapter_grid2.setOnItemClickListener((adapter, view, position) -> {
                    ShopDetailActivity.start(mContext,String.valueOf(((CategoryListBean.ChildrenBeanX.ChildrenBean) adapter.getData().get(position)).getMerchant_id()));
                });
                break;
        }
    }
}
