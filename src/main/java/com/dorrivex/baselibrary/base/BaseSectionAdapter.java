/*
 * Two view types share one list. getItemViewType marks header rows, onCreateDefViewHolder inflates
 * the header layout for them, and onBindViewHolder routes them to onBindHeader, while the other
 * rows take the base adapter's normal item path.
 */
package com.dorrivex.baselibrary.base;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A list of sections: rows whose isHeader() is true use the header layout and onBindHeader, the
 * others the item layout and convert.
 */
public abstract class BaseSectionAdapter<T extends SectionInterface, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private static final int TYPE_HEADER = 1;
    private final int mHeaderLayoutId;

    public BaseSectionAdapter(int headerLayoutId, int layoutId) {
        super(layoutId);
        mHeaderLayoutId = headerLayoutId;
    }

    protected abstract void onBindHeader(K holder, T data, int position);

    @Override
    public int getItemViewType(int position) {
        // Non-header rows report type 0 and fall through to the base class, which inflates the
        // layout given to the constructor.
        return mData.get(position).isHeader() ? TYPE_HEADER : 0;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? createBaseViewHolder(parent, mHeaderLayoutId) : super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == TYPE_HEADER) {
            onBindHeader(holder, mData.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
