/*
 * Shows the user's bill history as a list, one row per BillBean. initialize builds the row
 * adapter, attaches it to the RecyclerView and asks for the first load. getData is the
 * page-loading hook this screen supplies to RefreshActivity. It requests one page from
 * WalletPresenter and passes the result, together with the same adapter, to setAdapterData.
 */
package com.telbetix.hs.ui.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.RefreshActivity;
import com.telbetix.hs.bean.BillBean;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.utils.DateTransformUtil;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;

import java.util.List;

public class BillActivity extends RefreshActivity<WalletPresenter> {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    public static void start(Context context) {
        Intent starter = new Intent(context, BillActivity.class);
        context.startActivity(starter);
    }

    @Override
    @Nullable
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("我的账单");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview;
    }

    private BaseRVAdapter<BillBean> rvAdapter;

    @Override
    protected void initialize() {
        // The adapter must exist before the first load, because the success callback in getData
        // hands its rows to rvAdapter.
        rvAdapter = new BaseRVAdapter<BillBean>(R.layout.item_bill) {
            @Override
            public void onBindVH(BaseRVHolder holder, BillBean data, int position) {
                holder.setText(R.id.tv_bill_name, data.getInfo());
                holder.setText(R.id.tv_bill_time, DateTransformUtil.getFormatStr(data.getAdd_time(), DateTransformUtil.FORMAT_YMDHMS_CN_EN_NO_SECOND3));
                // Status 1 marks money leaving the account. With status 1 and value 20 the text is
                // "-20" in the dark text colour; any other status shows "+20" in main_color.
                holder.setText(R.id.tv_bill_money, (data.getStatus() == 1 ? "-" : "+") + data.getValue());
                holder.setTextColor(R.id.tv_bill_money, data.getStatus() == 1 ? mContext.getResources().getColor(R.color.text_333333) : mContext.getResources().getColor(R.color.main_color));
            }
        };

        mRecyclerView.setAdapter(rvAdapter);
        getData(true);
    }

    @Override
    public void getData(int mPage, int mPageSize, boolean showProgressBar) {
        // Page number and size are sent as strings because the presenter's request takes String
        // parameters. showProgressBar is passed through to the network transformer.
        getPresenter().mybill(String.valueOf(mPage), String.valueOf(mPageSize), showProgressBar).subscribe(new RxCallback<List<BillBean>>() {
            @Override
            public void onSuccess(@Nullable List<BillBean> data) {
                // A null list is passed on as it is; setAdapterData decides what to do with it.
                setAdapterData(rvAdapter, data);
            }
        });
    }
}
