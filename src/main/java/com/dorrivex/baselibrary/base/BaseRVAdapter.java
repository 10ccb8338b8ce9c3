package com.dorrivex.baselibrary.base;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A one-layout list adapter whose rows bind in onBindVH with their position.
 */
public abstract class BaseRVAdapter<T> extends BaseQuickAdapter<T, BaseRVHolder> {

    public BaseRVAdapter(int layoutResId) {
        super(layoutResId);
    }

    public abstract void onBindVH(BaseRVHolder holder, T data, int position);

    @Override
    protected void convert(BaseRVHolder holder, T item) {
        // The position comes from the layout, not the data list, so header views added to the
        // adapter shift it.
        onBindVH(holder, item, holder.getLayoutPosition());
    }
}
