/*
 * The caller configures the sheet through chained setters before showing it. Their values are read
 * only in initialize(), after the view is created, so setters called once the sheet is on screen
 * do not change it. initContentView pins the window to the bottom at full width, and initialize
 * fills the title, the cancel button and the list. A row tap dismisses the sheet first and then
 * reports the chosen text and its index.
 */
package com.dorrivex.baselibrary.dialog;

import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivex.baselibrary.base.BaseDialogFragment;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;
import com.dorrivex.baselibrary.base.IBasePresenter;
import com.dorrivex.baselibrary.widget.ColorDividerDecoration;
import com.telbetix.hs.R;

import java.util.List;

/**
 * A sheet at the bottom of the screen listing texts to choose from, with an optional title and a
 * cancel button. A tap reports the text and its index and closes the sheet.
 */
public class BottomListDialog extends BaseDialogFragment<IBasePresenter> {

    private String mTitle;
    private List<String> mData;
    private boolean mHideCancelBtn;
    private OnItemClickListener mListener;

    @Override
    protected int getLayoutId() {
        return R.layout.base_dialog_bottom_list;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The base version has already made the window transparent; here the window is placed at
        // the bottom, stretched to the screen width, and its height follows the content.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initialize() {
        TextView tvTitle = $(R.id.tvTitle);
        tvTitle.setText(mTitle);
        // A null or empty title hides both the title text and its divider line.
        tvTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        $(R.id.v_titleline).setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        $(R.id.btnCancel).setVisibility(mHideCancelBtn ? View.GONE : View.VISIBLE);
        $(R.id.btnCancel).setOnClickListener(v -> dismiss());

        BaseRVAdapter<String> adapter = new BaseRVAdapter<String>(R.layout.base_item_bottom_list) {
            @Override
            public void onBindVH(BaseRVHolder holder, String data, int position) {
                holder.setText(R.id.base_tv_item, data);
            }
        };
        // The click position below indexes mData, the same list the adapter shows.
        adapter.setNewData(mData);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The sheet is dismissed before the listener runs, and the listener still receives
            // this dialog.
            dismiss();
            if (mListener != null) {
                mListener.onItemClick(this, mData.get(position), position);
            }
        });
        RecyclerView recyclerView = $(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ColorDividerDecoration(Color.parseColor("#E5E5E5")));
        recyclerView.setAdapter(adapter);
    }

    public BottomListDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public BottomListDialog setData(List<String> data) {
        mData = data;
        return this;
    }

    public BottomListDialog hideCancelBtn() {
        mHideCancelBtn = true;
        return this;
    }

    public BottomListDialog setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
        return this;
    }

    public void show(AppCompatActivity activity) {
        // Shows the sheet on the activity's support fragment manager under a fixed tag.
        show(activity.getSupportFragmentManager(), "BottomListDialog");
    }

    public interface OnItemClickListener {
        void onItemClick(BottomListDialog dialog, String data, int position);
    }
}
