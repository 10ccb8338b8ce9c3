/*
 * Lets the user search their orders by keyword and keeps a search history. A keyword typed in the
 * field (submitted by the keyboard's search action or the search icon) or taken from a tapped
 * history chip goes to searchActiveByKeywords. That method stores the keyword in RecordsDao if it
 * is new, redraws the history and opens the result screen. The history chips are rebuilt from
 * RecordsDao on every onResume and after a clear, so the view always mirrors the stored records.
 */
package com.telbetix.hs.ui.mine.order;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.telbetix.hs.R;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.db.RecordsDao;
import com.dorrivex.baselibrary.dialog.PromptDialog;
import com.dorrivex.baselibrary.utils.AppUtil;
import com.dorrivex.baselibrary.utils.ContextUtil;
import com.dorrivex.baselibrary.utils.DisplayUtil;
import com.dorrivex.baselibrary.utils.EmptyUtil;

import java.util.List;

public class OrderSearchActivity extends ToolbarActivity {


    @BindView(R.id.tv_cancel)
    AppCompatTextView tvCancel;
    @BindView(R.id.et_search)
    AppCompatEditText etSearch;
    @BindView(R.id.iv_search)
    AppCompatImageView ivSearch;
    @BindView(R.id.search_history_tv)
    AppCompatTextView searchHistoryTv;
    @BindView(R.id.fl_history_search)
    FlexboxLayout flHistorySearch;
    @BindView(R.id.search_histoty_clear)
    AppCompatImageView searchHistotyClear;
    private RecordsDao recordsDao;
    /**
     * Holds the last trimmed text read from the input field; it is overwritten on each search
     * attempt.
     */
    private String searchKeywords;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.mBottomDivider)
    View mBottomDivider;
    @BindView(R.id.mLayoutCenter)
    FrameLayout mLayoutCenter;
    @BindView(R.id.mLayoutLeft)
    LinearLayout mLayoutLeft;
    @BindView(R.id.mLayoutRight)
    LinearLayout mLayoutRight;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.mStatusBar)
    View mStatusBar;
    @BindView(R.id.mTitleTextView)
    TextView mTitleTextView;

    public static void start(Context context) {
        Intent intent = new Intent(context, OrderSearchActivity.class);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder b) {
        // No toolbar is built here; the layout's own back, cancel and status-bar views take that
        // role.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarColor(getActivity(), ContextUtil.getColor(R.color.colorPrimary));
        StatusBarUtil.setStatusBarLightMode(getActivity(), StatusBarUtil.setStatusBarLightMode(getActivity()));
        recordsDao = new RecordsDao(this);
        // The layout's mStatusBar view is painted the same primary color as the system status bar
        // so the two look continuous.
        setStatusBarColor(mStatusBar, getResources().getColor(R.color.colorPrimary));
        // Only IME_ACTION_SEARCH is consumed; other editor actions return false and keep their
        // default behavior. A blank trimmed entry is consumed but starts no search.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchKeywords = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKeywords)) {
                    searchActiveByKeywords(searchKeywords);
                }
                handled = true;
            }
            return handled;
        });
        // Opens the keyboard at once so the user can type without tapping the field first.
        AppUtil.showSoftKeyboard(etSearch);

    }

    private void initActiveSearchData() {
        List<String> mKeyWords = recordsDao.getRecordsList();
        // An empty history hides the chip container; removeAllViews below still runs, so old chips
        // never remain.
        if (EmptyUtil.isEmpty(mKeyWords)) {
            flHistorySearch.setVisibility(View.GONE);
        } else {
            flHistorySearch.setVisibility(View.VISIBLE);
        }
        flHistorySearch.removeAllViews();
        // Iterates from the end of the list, so the list's last record becomes the first chip. For
        // example, records [a, b, c] appear as c, b, a.
        for (int i = 0; i < mKeyWords.size(); i++) {
            flHistorySearch.addView(creatItem(mKeyWords.get(mKeyWords.size() - i - 1)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here picks up keywords added before the result screen opened, and any made
        // elsewhere.
        initActiveSearchData();
    }

    /**
     * 动态创建历史搜索的View
     */
    private AppCompatTextView creatItem(String data) {
        // The 5 dp value is used for both the inner padding and the outer margin of each chip.
        int margin = DisplayUtil.dip2px(this, 5);
        AppCompatTextView tv_item = new AppCompatTextView(this);
        tv_item.setText(data);
        tv_item.setTextSize(12);
        tv_item.setTextColor(ContextCompat.getColor(this, R.color.text_333333));
        tv_item.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_radius_grayf5f5f5_1024dp));
        tv_item.setPadding(margin, margin, margin, margin);
        tv_item.setMinWidth(DisplayUtil.dip2px(this, 40));
        tv_item.setGravity(Gravity.CENTER);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        tv_item.setLayoutParams(params);
        // Tapping a chip searches its own text directly and does not copy it into the input field.
        tv_item.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(data)) {
                this.searchActiveByKeywords(data);
            }
        });
        return tv_item;
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_cancel, R.id.search_histoty_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                //点击搜索
                searchKeywords = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKeywords)) {
                    searchActiveByKeywords(searchKeywords);
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.search_histoty_clear:
                //清空历史记录
                new PromptDialog(this)
                        .setTitle("确定删除所有历史搜索记录？")
                        .setPositiveButton("确定", R.color.main_color)
                        .setNegativeButton("取消", R.color.gray_999999)
                        .setOnButtonClickListener((dialog, isPositiveClick) -> {
                            // Only a positive confirmation deletes records; the redraw then finds
                            // an empty list and hides the container.
                            if (isPositiveClick) {
                                recordsDao.deleteAllRecords();
                                initActiveSearchData();
                            }
                        }).show();
                break;
        }
    }

    private void searchActiveByKeywords(String keywords) {
        if (!TextUtils.isEmpty(keywords)) {
            if (!TextUtils.isEmpty(keywords)) {
                // The keyword is stored only if it is not already present, so repeated searches do
                // not create duplicate chips.
                if (!recordsDao.isHasRecord(keywords)) {
                    //添加记录
                    recordsDao.addRecords(keywords);
                }
            }
            // The history is redrawn before the result screen opens, so the new keyword is already
            // shown when the user comes back.
            initActiveSearchData();
            OrderSearchResultActivity.start(this, keywords);

        }
        // The keyboard is hidden even when the keyword is empty and no search is started.
        AppUtil.hideSoftKeyboard(etSearch);
    }
}
