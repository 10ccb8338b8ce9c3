/*
 * Withdrawal form. It shows the balance passed in, preselects the user's default bank card and
 * lets the user pick another card or fill in the whole balance. It then checks the typed amount
 * and submits it through WalletPresenter.withdrawl. The chosen card is kept in bankCardBean, set
 * first by the card-list request in initialize and replaced by the card picker's result.
 * Submitting is refused while it is still null.
 */
package com.telbetix.hs.ui.mine.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.bean.BankCardBean;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.mine.bank.BankcardSelectActivity;
import com.telbetix.hs.utils.ImageUtil;
import com.dorrivex.baselibrary.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WithdrawActivity extends ToolbarActivity<WalletPresenter> {


    @BindView(R.id.civ_bankcard_icon)
    CircleImageView civBankcardIcon;
    @BindView(R.id.tv_bankcard_name)
    AppCompatTextView tvBankcardName;
    @BindView(R.id.tv_bankcard_number)
    AppCompatTextView tvBankcardNumber;
    @BindView(R.id.rl_select_bankcard)
    RelativeLayout rlSelectBankcard;
    @BindView(R.id.et_withdraw_money)
    AppCompatEditText etWithdrawMoney;
    @BindView(R.id.tv_all_withdraw)
    AppCompatTextView tvAllWithdraw;
    @BindView(R.id.tv_can_withdraw)
    AppCompatTextView tvCanWithdraw;
    @BindView(R.id.tv_withdraw)
    AppCompatTextView tvWithdraw;

    /**
     * Same "balance" extra key that WalletActivity uses; it is read back in initialize.
     */
    public static void start(Context context, String balance) {
        Intent starter = new Intent(context, WithdrawActivity.class);
        starter.putExtra("balance", balance);
        context.startActivity(starter);
    }

    @Override
    @Nullable
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("提现");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    private String balance;//可提现金额

    @Override
    protected void initialize() {
        balance = getIntent().getStringExtra("balance");
        // The extra is shown as received, with no money formatting.
        tvCanWithdraw.setText("可提现金额:" + balance + "元");
        getBankList();
    }

    private void getBankList() {
        // Empty page and page-size strings are sent, unlike the wallet's "1" and "3".
        getPresenter().bankCardList("", "", true).subscribe(new RxCallback<List<BankCardBean>>() {
            @Override
            public void onSuccess(@Nullable List<BankCardBean> data) {
                if (data != null) {
                    // Every card is checked, and each one with is_default 1 overwrites the
                    // selection, so if several are flagged the last one wins. With none flagged,
                    // bankCardBean stays null.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getIs_default() == 1) {
                            bankCardBean = data.get(i);
                            tvBankcardName.setText(bankCardBean.getBank_name());
                            ImageUtil.load(civBankcardIcon, bankCardBean.getBank_icon());
                            tvBankcardNumber.setText(bankCardBean.getBank_card());
                        }
                    }

                }
            }
        });
    }

    /**
     * Request code for the card picker, matched in onActivityResult.
     */
    public static final int SELECT_BANKCARD = 10000;

    /**
     * Null until a default card arrives or the picker returns one; the withdraw button checks it
     * before submitting.
     */
    private BankCardBean bankCardBean;

    @OnClick({R.id.rl_select_bankcard, R.id.tv_all_withdraw, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_bankcard:
                // The current card, possibly null, is handed to the picker.
                BankcardSelectActivity.start(this, SELECT_BANKCARD, bankCardBean);
                break;
            case R.id.tv_all_withdraw:
                // Copies the raw balance into the amount field, or "0.00" when it is null or
                // empty. "0.00" then fails the greater-than-zero check on submit.
                etWithdrawMoney.setText(TextUtils.isEmpty(balance) ? "0.00" : balance);
                break;
            case R.id.tv_withdraw:
                // Checks run in order: empty amount, then text that is not a number (such as a
                // lone ".") or an amount of zero or less, then whether a card is chosen.
                if (TextUtils.isEmpty(etWithdrawMoney.getText().toString().trim())) {
                    ToastUtil.s("请输入提现金额");
                    return;
                }
                // matches needs the whole string to fit. "12", "12." and ".5" pass; "1.2.3" and
                // "abc" do not. "0.00" passes the pattern but parses to 0, so the second test
                // rejects it.
                if (!etWithdrawMoney.getText().toString().trim().matches("\\d+\\.?\\d*|\\.\\d+")
                        || Double.valueOf(etWithdrawMoney.getText().toString().trim()) <= 0) {
                    ToastUtil.s("请输入正确的提现金额");
                    return;
                }
                if (bankCardBean == null) {
                    ToastUtil.s("请先添加银行卡");
                    return;
                }
                // The card id is sent as a string, together with the trimmed amount exactly as
                // typed, e.g. ".5" rather than "0.50".
                getPresenter().withdrawl(String.valueOf(bankCardBean.getBankcard_id()), etWithdrawMoney.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_BANKCARD:
                    // The picker returns the chosen card as a Parcelable under "bankCardBean". The
                    // three card views are refreshed the same way as for the default card.
                    bankCardBean = data.getParcelableExtra("bankCardBean");
                    tvBankcardName.setText(bankCardBean.getBank_name());
                    ImageUtil.load(civBankcardIcon, bankCardBean.getBank_icon());
                    tvBankcardNumber.setText(bankCardBean.getBank_card());
                    break;
            }
        }
    }
}
