package com.telbetix.hs.widget.express.expressview;

import java.util.List;

/**
 * Feeds an ExpressView: bindData turns each item into a row; notifyDataChanged redraws the view.
 */
public abstract class ExpressViewAdapter<T> {
    /**
     * The caller's list is used as given; after changing it, call notifyDataChanged.
     */
    final List<T> mList;
    ExpressView mView;

    public ExpressViewAdapter(List<T> list) {
        mList = list;
    }

    public abstract ExpressViewData bindData(ExpressView expressView, int position, T t);

    public void notifyDataChanged() {
        // Does nothing until setAdapter has linked a view.
        if (mView != null) mView.refresh();
    }
}
