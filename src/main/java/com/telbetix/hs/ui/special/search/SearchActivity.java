/*
 * Runs the search landing screen: a search box, the user's history tags and hot tags grouped into
 * product and shop sections. getSearchData fetches one combined SearchBean from SearchPresenter
 * and fills both lists. It runs on start and again after a single history entry is deleted.
 * Submitting text, or tapping a history tag or a product hot tag, opens product results. Tapping a
 * shop hot tag opens shop results. History can be deleted one entry at a time after a long press,
 * or all at once.
 */
package com.telbetix.hs.ui.special.search;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.telbetix.hs.R;
import com.telbetix.hs.bean.SearchBean;
import com.telbetix.hs.holder.SearchViewHolder;
import com.telbetix.hs.network.RxCallback;
import com.dorrivex.baselibrary.base.BaseActivity;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;
import com.dorrivex.baselibrary.dialog.PromptDialog;
import com.dorrivex.baselibrary.utils.ContextUtil;
import com.dorrivex.baselibrary.utils.ToastUtil;

public class SearchActivity extends BaseActivity<SearchPresenter> {

    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.iv_delete_searchhistory)
    ImageView ivDeleteSearchhistory;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    AppCompatEditText etSearch;
    @BindView(R.id.tv_cancle)
    AppCompatTextView tvCancle;

    /**
     * Flat list of history tags shown as wrapping chips; its visibility is tied to rlHistory.
     */
    private BaseRVAdapter<SearchBean.SearchTagBean> historySearchAdapter;
    /**
     * One row per hot group; each row's SearchViewHolder owns a nested adapter holding that
     * group's tags.
     */
    private BaseQuickAdapter<SearchBean.HotSearchTagBean, SearchViewHolder> hotSearchAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, SearchActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarColor(getActivity(), ContextUtil.getColor(R.color.colorPrimary));
        StatusBarUtil.setStatusBarLightMode(getActivity(), StatusBarUtil.setStatusBarLightMode(getActivity()));
        // The keyboard's search action with blank text shows a toast and returns false; non-blank
        // text opens product results. Every other editor action also returns true and is consumed.
        etSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(v.getText().toString().trim())) {
                    ToastUtil.s("请输入搜索内容");
                    return false;
                } else {
                    SearchResultProductActivity.start(getActivity(), v.getText().toString().trim());
                    return true;
                }
            }
            return true;
        });
        historySearchAdapter = new BaseRVAdapter<SearchBean.SearchTagBean>(R.layout.item_search) {

            @Override
            public void onBindVH(BaseRVHolder holder, SearchBean.SearchTagBean data, int position) {
                holder.setText(R.id.cb_filter_item, data.getSearchName());
                // Listeners are set again on every bind so each row captures its current
                // SearchTagBean.
                holder.itemView.setOnClickListener(v -> {
                    SearchResultProductActivity.start(getActivity(), data.getSearchName());
                });
                holder.itemView.setOnLongClickListener(v -> {
                    new PromptDialog(getContext())
                            .setTitle("确定删除此搜索记录吗?")
                            .setPositiveButton("确定",R.color.main_color)
                            .setNegativeButton("取消",R.color.gray_999999)
                            .setOnButtonClickListener((dialog, isPositiveClick) -> {
                                if (isPositiveClick) {
                                    // Type "1" with the tag's searchId deletes one entry. For
                                    // history tags, SearchPresenter fills that id from
                                    // history_user_id. On success the whole screen's data is
                                    // reloaded.
                                    getPresenter().searchHistoryDelete("1", String.valueOf(data.getSearchId())).subscribe(new RxCallback<String>() {
                                        @Override
                                        public void onSuccess(@Nullable String data) {
                                            getSearchData();
                                        }
                                    });
                                }
                            }).show();
                    // Returning true consumes the long press so the item's click does not also
                    // start a search.
                    return true;
                });
            }
        };
        rvHistory.setLayoutManager(new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP));
        rvHistory.setAdapter(historySearchAdapter);
        hotSearchAdapter = new BaseQuickAdapter<SearchBean.HotSearchTagBean, SearchViewHolder>(R.layout.item_hot_search) {
            @Override
            protected void convert(SearchViewHolder helper, SearchBean.HotSearchTagBean item) {
                ((RecyclerView) helper.getView(R.id.mRecyclerView)).setLayoutManager(new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP));
                helper.rvAdapter.setNewData(item.getHistorySearchList());
                helper.setText(R.id.tv_name, item.getName());
                helper.rvAdapter.setOnItemClickListener((adapter, view, position) -> {
                    String searchName = helper.rvAdapter.getData().get(position).getSearchName();
                    // The branch depends on the group names SearchPresenter assigns. A group with
                    // any other name does nothing on tap.
                    if ("商品".equals(item.getName())) {
                        SearchResultProductActivity.start(getActivity(), searchName);
                    } else if ("店铺".equals(item.getName())) {
                        SearchResultShopActivity.start(getActivity(), searchName);
                    }
                });
            }
        };
        rvHot.setAdapter(hotSearchAdapter);
        getSearchData();
    }


    private void getSearchData() {
        getPresenter().searchKeyword().subscribe(new RxCallback<SearchBean>() {
            @Override
            public void onSuccess(@Nullable SearchBean data) {
                if (data != null) {
                    // A non-empty history shows the section. An empty one clears the adapter and
                    // hides rlHistory so no blank header remains.
                    if (data.getHistorySearchList().size() > 0) {
                        historySearchAdapter.setNewData(data.getHistorySearchList());
                        rlHistory.setVisibility(View.VISIBLE);
                    } else {
                        historySearchAdapter.setNewData(null);
                        rlHistory.setVisibility(View.GONE);
                    }
                    // The hot groups are replaced on every load, whatever the history result.
                    hotSearchAdapter.setNewData(data.getHotSearchList());

                }
            }
        });
    }

    @OnClick({R.id.iv_delete_searchhistory, R.id.iv_search, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_searchhistory:
                // Type "2" with id "0" clears all history. On success the list is emptied locally
                // instead of being reloaded from the server.
                getPresenter().searchHistoryDelete("2", "0").subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String data) {
                        historySearchAdapter.setNewData(null);
                        rlHistory.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.iv_search:
                // Same blank-text check as the keyboard search action, so both entry points behave
                // alike.
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    ToastUtil.s("请输入搜索内容");
                } else {
                    SearchResultProductActivity.start(getActivity(), etSearch.getText().toString().trim());
                }
                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }
}
