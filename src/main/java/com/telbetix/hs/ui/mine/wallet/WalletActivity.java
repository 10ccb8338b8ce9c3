/*
 * Wallet home screen. It shows the withdrawable balance passed in by the caller and lists the
 * user's bank cards followed by an add-card entry. It also links to the bill list, the card list
 * and the withdrawal form. The card list is loaded on start and loaded again when the bind-card
 * screen returns RESULT_OK for BINDCARD_CODE. The withdraw button relies on the trailing add
 * entry: a list of exactly one row means no card is bound, so the user is asked to bind one first.
 * Otherwise WithdrawActivity opens with the same balance string.
 */
package com.telbetix.hs.ui.mine.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.bean.BankCardBean;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.mine.bank.BindBankcardActivity;
import com.telbetix.hs.ui.mine.bank.MyBankActivity;
import com.telbetix.hs.utils.NumberUtil;
import com.dorrivex.baselibrary.dialog.PromptDialog;

import java.util.List;

public class WalletActivity extends ToolbarActivity<WalletPresenter> {

    /**
     * Request code for the bind-card screen; onActivityResult reloads the card list only for this
     * code.
     */
    public static final int BINDCARD_CODE = 100;

    @BindView(R.id.tv_balance)
    AppCompatTextView tvBalance;
    @BindView(R.id.tv_all_bankcard)
    AppCompatTextView tvAllBankcard;
    @BindView(R.id.tv_withdraw)
    AppCompatTextView tvWithdraw;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * The balance travels as a String extra under the key "balance" and is read back in
     * initialize.
     */
    public static void start(Context context, String balance) {
        Intent starter = new Intent(context, WalletActivity.class);
        starter.putExtra("balance", balance);
        context.startActivity(starter);
    }

    @Override
    @Nullable
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // The toolbar's right-hand text opens the bill history screen.
        builder.addRightText("账单", v -> {
            BillActivity.start(this);
        });
        return builder.setTitle("我的钱包");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    private WalletAdapter walletAdapter;
    private String balance;//可提现金额

    @Override
    protected void initialize() {
        balance = getIntent().getStringExtra("balance");
        // A null or empty extra is shown as "0.00". Either way the text goes through
        // NumberUtil.getMoneyType before display.
        tvBalance.setText(NumberUtil.getMoneyType(TextUtils.isEmpty(balance) ? "0.00" : balance));

        // Starts with no rows; getBankCardList fills it once the request succeeds.
        walletAdapter = new WalletAdapter(null);
        mRecyclerView.setAdapter(walletAdapter);
        walletAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the add entry reacts to taps here; card rows do nothing.
            if (WalletAdapter.ADD == adapter.getItemViewType(position)) {
                BindBankcardActivity.start(this, BINDCARD_CODE);
            }
        });
        getBankCardList();
    }

    private void getBankCardList() {
        // Requests page "1" with a page size of "3"; the returned list then gets one more row
        // appended.
        getPresenter().bankCardList("1", "3", true).subscribe(new RxCallback<List<BankCardBean>>() {
            @Override
            public void onSuccess(@Nullable List<BankCardBean> data) {
                if (data != null) {
                    // An empty bean typed ADD is appended last, so the add-card tile follows the
                    // cards. With zero cards the list is just this one row, which onViewClicked
                    // reads as no card bound. When data is null the adapter keeps whatever rows it
                    // had.
                    BankCardBean bankCardBean = new BankCardBean();
                    bankCardBean.setItemtype(WalletAdapter.ADD);
                    data.add(bankCardBean);
                    walletAdapter.setNewData(data);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case BINDCARD_CODE:
                    getBankCardList();
                    break;
            }
        }
    }

    @OnClick({R.id.tv_all_bankcard, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all_bankcard:
                MyBankActivity.start(this);
                break;
            case R.id.tv_withdraw:
                // A size of one means the list holds only the appended add entry, as when the
                // server returned zero cards.
                if (walletAdapter.getData().size() == 1) {//未绑定银行卡
                    new PromptDialog(this)
                            .setTitle("您还未绑定银行卡，请先绑定")
                            .setPositiveButton("去绑定", R.color.main_color)
                            .setNegativeButton("取消", R.color.gray_999999)
                            .setOnButtonClickListener((dialog, isPositiveClick) -> {
                                if (isPositiveClick) {
                                    // Same request code as the add tile, so a successful bind here
                                    // also reloads the list.
                                    BindBankcardActivity.start(this, BINDCARD_CODE);
                                }
                            })
                            .show();
                    return;
                }
                // The raw extra is forwarded, not the formatted text shown in tvBalance.
                WithdrawActivity.start(this, balance);
                break;
        }
    }
}
