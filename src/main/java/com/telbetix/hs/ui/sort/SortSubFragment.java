/*
 * Shows one category, received as a Parcelable argument, as the item list for SortSubAdapter. The
 * category itself comes first as the banner row, followed by its children as grid rows. All setup
 * runs in initEventAndData. lazyLoad does nothing, so the page makes no request of its own.
 */
package com.telbetix.hs.ui.sort;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.telbetix.hs.R;
import com.telbetix.hs.bean.CategoryListBean;
import com.telbetix.hs.bean.CommonMutiItemEntity;
import com.telbetix.hs.holder.SortSubViewHolder;
import com.dorrivex.baselibrary.base.BaseLazyFragment;

import java.util.ArrayList;

public class SortSubFragment extends BaseLazyFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private CategoryListBean categoryListBean;
    private BaseMultiItemQuickAdapter<CommonMutiItemEntity, SortSubViewHolder> rvAdapter;

    public static SortSubFragment newInstance(CategoryListBean categoryListBean) {
        Bundle args = new Bundle();
        SortSubFragment fragment = new SortSubFragment();
        args.putParcelable("categoryListBean",categoryListBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initEventAndData() {
        categoryListBean = getArguments().getParcelable("categoryListBean");
        ArrayList<CommonMutiItemEntity> list = new ArrayList<>();
        // Type 0 puts the category itself first, as the banner row.
        list.add(categoryListBean.setMutiType(0));
        for (int i=0;i<categoryListBean.getChildren().size();i++){
            // A category of type 0 keeps each child's own type, 1 or 2, and leaves out children of
            // any other type. Any other category shows every child as a three-column grid.
            if (categoryListBean.getType()==0){
                if (categoryListBean.getChildren().get(i).getType()==1){
                    list.add(categoryListBean.getChildren().get(i).setMutiType(1));
                }else if (categoryListBean.getChildren().get(i).getType()==2){
                    list.add(categoryListBean.getChildren().get(i).setMutiType(2));
                }
            }else{
                list.add(categoryListBean.getChildren().get(i).setMutiType(1));
            }
        }

        rvAdapter = new SortSubAdapter(list);
        mRecyclerView.setAdapter(rvAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sort_sub;
    }

}
