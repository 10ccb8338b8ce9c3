/*
 * Selection state is kept here, keyed by row position: a single index in single mode or a
 * position-to-flag map in multi mode. setOnItemClick updates that state and notifies the list, and
 * convert redraws each row's selected flag and hands it to the listener. setSelectMode switches
 * modes and clears both states.
 */
package com.dorrivex.baselibrary.base;

import android.util.SparseBooleanArray;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A BaseRVAdapter whose rows can be selected, one at a time (the default) or several. The screen
 * hands row clicks to setOnItemClick; selected rows are drawn in the selected state and reported
 * to the OnItemSelectListener.
 */
public abstract class SelectedAdapter<T> extends BaseRVAdapter<T> {

    /**
     * When false, setOnItemClick ignores clicks, but rows are still drawn from any state set with
     * setSelectedIndex.
     */
    private boolean mSelectable = true;
    private boolean mMulti;
    /**
     * -1 means no row is selected in single mode.
     */
    private int mSelectedIndex = -1;
    private final SparseBooleanArray mMultiSelected = new SparseBooleanArray();
    private OnItemSelectListener mListener;

    public SelectedAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSelectMode(boolean selectable, boolean multi) {
        mSelectable = selectable;
        mMulti = multi;
        clearSelected();
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
        notifyDataSetChanged();
    }

    public void clearSelected() {
        mSelectedIndex = -1;
        mMultiSelected.clear();
        notifyDataSetChanged();
    }

    /** The single selected row's item, or null. */
    public T getSelectedItem() {
        return getItem(mSelectedIndex);
    }

    private boolean isSelected(int position) {
        return mMulti ? mMultiSelected.get(position) : position == mSelectedIndex;
    }

    /** Selects the clicked row (or, with multi select, toggles it). */
    public void setOnItemClick(View view, int position) {
        if (!mSelectable) {
            return;
        }
        if (mMulti) {
            // Multi mode toggles the row. A row never clicked reads as false, so the first click
            // selects it and a second click clears it; only that row is redrawn.
            boolean selected = !mMultiSelected.get(position);
            mMultiSelected.put(position, selected);
            notifyItemChanged(position);
            if (mListener != null) {
                if (selected) {
                    mListener.onmultiSelected(view, position);
                } else {
                    mListener.onmultiSelectedCancel(view, position);
                }
            }
        } else {
            // Single mode redraws the whole list, because the previously selected row must lose
            // its selected state too.
            setSelectedIndex(position);
            if (mListener != null) {
                mListener.onSingleSelect(view, position);
            }
        }
    }

    public void setOnSelectClickListener(OnItemSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(BaseRVHolder holder, T item) {
        super.convert(holder, item);
        // super.convert binds the row first; the selected state is applied afterwards, so the
        // listener's convertSelect can change what onBindVH set.
        boolean selected = isSelected(holder.getLayoutPosition());
        holder.itemView.setSelected(selected);
        if (mListener != null) {
            mListener.convertSelect(holder, item, selected);
        }
    }

    public interface OnItemSelectListener {
        void convertSelect(BaseViewHolder helper, Object item, boolean isSelected);

        void onmultiSelected(View v, int position);

        void onmultiSelectedCancel(View v, int position);

        void onSingleSelect(View v, int position);
    }
}
