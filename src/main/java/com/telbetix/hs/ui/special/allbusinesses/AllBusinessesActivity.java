/*
 * Shows every merchant in a single list. initialize builds the row adapter, attaches it and calls
 * getAllShop, which requests the shop list with an empty parameter map and hands the whole reply
 * to the adapter. The toolbar's right-hand image opens the shop search screen, and tapping a row
 * opens that merchant's detail screen.
 */
package com.telbetix.hs.ui.special.allbusinesses;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.bean.ShopListBean;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.special.SpecialPresenter;
import com.telbetix.hs.ui.special.search.SearchResultShopActivity;
import com.telbetix.hs.ui.special.shopdetail.ShopDetailActivity;
import com.telbetix.hs.utils.ImageUtil;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;

import java.util.HashMap;
import java.util.List;

public class AllBusinessesActivity extends ToolbarActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, AllBusinessesActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BaseRVAdapter<ShopListBean> rvAdapter;

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // The search icon opens the shop search with an empty query string, so the search screen
        // starts without a term.
        builder.addRightImage(R.mipmap.special_search_black, v -> {
            SearchResultShopActivity.start(this, "");
        });
        return builder.setTitle("全部商家");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allbusinesses;
    }

    @Override
    protected void initialize() {
        rvAdapter = new BaseRVAdapter<ShopListBean>(R.layout.item_allbusinesses) {
            @Override
            public void onBindVH(BaseRVHolder holder, ShopListBean data, int position) {
                ImageUtil.loadRoundedRectangle(holder.$(R.id.iv_bg), data.getMerchant_cover());
                holder.setText(R.id.tv_name, data.getMerchant_name());
                holder.setText(R.id.tv_sign, data.getMerchant_sign());
                // Each bind replaces the row's click listener, so a recycled row opens the
                // merchant it currently shows; the numeric id is passed on as a string.
                holder.itemView.setOnClickListener(v -> {
                    ShopDetailActivity.start(mContext, String.valueOf(data.getMerchant_id()));
                });
            }
        };
        mRecyclerView.setAdapter(rvAdapter);
        getAllShop();
    }

    private void getAllShop() {
        // No paging or filter keys are sent here: the request map is empty.
        createPresenter(SpecialPresenter.class)
                .shopList(new HashMap<>())
                .subscribe(new RxCallback<List<ShopListBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<ShopListBean> data) {
                        // The whole list is replaced rather than appended to, and the reply is
                        // passed on even when it is null.
                        rvAdapter.setNewData(data);
                    }
                });
    }
}
