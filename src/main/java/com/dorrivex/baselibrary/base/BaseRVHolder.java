package com.dorrivex.baselibrary.base;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The holder of BaseRVAdapter: a BaseViewHolder with the short view lookup $(id).
 */
public class BaseRVHolder extends BaseViewHolder {

    public BaseRVHolder(View view) {
        super(view);
    }

    /**
     * This is getView under a shorter name. A wrong V throws ClassCastException at the caller.
     */
    public <V extends View> V $(int id) {
        return getView(id);
    }
}
