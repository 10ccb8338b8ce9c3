/*
 * Shows the user's bank cards in a paged list, lets one be picked, and returns the picked card to
 * the caller. start puts the currently chosen card in the intent, and initialize reads it back to
 * mark the matching row. getData loads pages through WalletPresenter into the adapter. Tapping a
 * row returns that card under the same "bankCardBean" key with RESULT_OK and closes the screen.
 */
package com.telbetix.hs.ui.mine.bank;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.telbetix.hs.utils.ImageUtil;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;
import com.dorrivex.baselibrary.widget.ColorDividerDecoration;

import java.util.List;

public class BankcardSelectActivity extends RefreshActivity<WalletPresenter> {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private BaseRVAdapter<BankCardBean> rvAdapter;
    /**
     * The card chosen by the caller, or null when none was passed; it is read in initialize.
     */
    private BankCardBean bankCardBean;

    public static void start(Activity context, int requestCode, BankCardBean bankCardBean) {
        Intent starter = new Intent(context, BankcardSelectActivity.class);
        starter.putExtra("bankCardBean", bankCardBean);
        context.startActivityForResult(starter, requestCode);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle(R.string.bankcard_select);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview;
    }

    @Override
    protected void initialize() {
        bankCardBean = getIntent().getParcelableExtra("bankCardBean");

        rvAdapter = new BaseRVAdapter<BankCardBean>(R.layout.item_bankcard_select) {

            @Override
            public void onBindVH(BaseRVHolder holder, BankCardBean data, int position) {
                // A row is checked when its bankcard_id equals the passed card's. With no passed
                // card, the checkbox is left untouched.
                if (bankCardBean != null)
                    holder.setChecked(R.id.cb_bankcard, bankCardBean.getBankcard_id() == data.getBankcard_id());

                holder.setText(R.id.tv_bankcard_name, data.getBank_name());
                holder.setText(R.id.tv_bankcard_number, data.getBank_card());
                ImageUtil.load(holder.getView(R.id.civ_bankcard_icon), data.getBank_icon());
            }
        };
        mRecyclerView.setAdapter(rvAdapter);
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(Color.parseColor("#E5E5E5")));
        rvAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // The listener's adapter is cast back to the typed adapter to read the tapped card,
            // which goes out under the key start uses for the incoming card.
            intent.putExtra("bankCardBean", ((BaseRVAdapter<BankCardBean>) adapter).getData().get(position));
            setResult(RESULT_OK, intent);
            finish();
        });

        // The first load runs last, once rvAdapter exists, because the success callback writes
        // into it.
        getData(true);
    }

    @Override
    public void getData(int mPage, int mPageSize, boolean showProgressBar) {
        // Page number and size go to the presenter as strings, and the result, which may be null,
        // is handed to setAdapterData.
        getPresenter().bankCardList(String.valueOf(mPage), String.valueOf(mPageSize), showProgressBar).subscribe(new RxCallback<List<BankCardBean>>() {
            @Override
            public void onSuccess(@Nullable List<BankCardBean> data) {
                setAdapterData(rvAdapter, data);
            }
        });
    }
}
