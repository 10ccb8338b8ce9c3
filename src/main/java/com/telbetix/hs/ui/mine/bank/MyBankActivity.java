/*
 * Lists the user's bank cards and lets the user add one. The toolbar's add icon opens
 * BindBankcardActivity with BINDCARD_CODE, and when that screen returns RESULT_OK,
 * onActivityResult reloads the list. Each page comes from WalletPresenter's bankCardList and is
 * written into rvAdapter by setAdapterData.
 */
package com.telbetix.hs.ui.mine.bank;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.RefreshActivity;
import com.telbetix.hs.bean.BankCardBean;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.mine.wallet.WalletPresenter;
import com.telbetix.hs.utils.DensityUtils;
import com.telbetix.hs.utils.ImageUtil;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;

import java.util.List;

public class MyBankActivity extends RefreshActivity {
    /**
     * Request code for the add-card screen; onActivityResult matches on it.
     */
    public static final int BINDCARD_CODE = 100;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private BaseRVAdapter<BankCardBean> rvAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyBankActivity.class);
        context.startActivity(starter);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle(R.string.my_bankcard)
                .addRightImage(R.mipmap.add_red_bold, v -> {
                    BindBankcardActivity.start(this, BINDCARD_CODE);
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview;
    }

    @Override
    protected void initialize() {
        // Adds 12 dp of side padding, converted to pixels for this screen's density, to the shared
        // list layout. Top and bottom padding stay 0.
        mRecyclerView.setPadding(DensityUtils.dp2px(this, 12), 0, DensityUtils.dp2px(this, 12), 0);

        // Rows show only the icon, bank name and card number. Unlike the select screen, there is
        // no checkbox and no click listener.
        rvAdapter = new BaseRVAdapter<BankCardBean>(R.layout.item_bank_card) {

            @Override
            public void onBindVH(BaseRVHolder holder, BankCardBean item, int position) {
                ImageUtil.load(holder.getView(R.id.civ_bankcard_icon), item.getBank_icon());
                holder.setText(R.id.tv_bankcard_name, item.getBank_name());
                holder.setText(R.id.tv_bankcard_number, item.getBank_card());
            }
        };
        mRecyclerView.setAdapter(rvAdapter);

        // The first load runs after the adapter is set, because the callback writes into
        // rvAdapter.
        getData(true);
    }

    /**
     * Uses the screen's one WalletPresenter, made on the first load, as this raw-typed activity has
     * no typed presenter.
     */
    @Override
    public void getData(int mPage, int mPageSize, boolean showProgressBar) {
        ((WalletPresenter) createPresenter(WalletPresenter.class))
                .bankCardList(String.valueOf(mPage), String.valueOf(mPageSize), showProgressBar)
                .subscribe(new RxCallback<List<BankCardBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<BankCardBean> data) {
                        setAdapterData(rvAdapter, data);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result triggers a reload, so a cancelled add-card screen leaves the
        // list as it is. The switch lists only BINDCARD_CODE, so other request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case BINDCARD_CODE:
                    getData(true);
                    break;
            }
        }
    }
}
