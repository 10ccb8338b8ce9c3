/*
 * Collects a cardholder name, card number and reserved phone number and submits them as a new bank
 * card. The confirm click checks the three trimmed fields in order and shows a toast for the first
 * empty one. Only when all three are filled does it call addBankCard. On success it sets RESULT_OK
 * with no data and finishes, so a screen that started it for a result can reload.
 */
package com.telbetix.hs.ui.mine.bank;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.bean.BankCardAddBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.network.RxCallback;
import com.dorrivex.baselibrary.utils.ToastUtil;

public class BindBankcardActivity extends ToolbarActivity {

    @BindView(R.id.tv_cardholder)
    AppCompatTextView tvCardholder;
    @BindView(R.id.et_cardholder)
    AppCompatEditText etCardholder;
    @BindView(R.id.tv_bankcard_number)
    AppCompatTextView tvBankcardNumber;
    @BindView(R.id.et_bankcard_number)
    AppCompatEditText etBankcardNumber;
    @BindView(R.id.tv_phone)
    AppCompatTextView tvPhone;
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.tv_confirm)
    AppCompatTextView tvConfirm;

    /**
     * Launches for a result under the caller's request code. MyBankActivity uses BINDCARD_CODE and
     * reloads its list on RESULT_OK.
     */
    public static void start(Activity context, int requestCode) {
        Intent starter = new Intent(context, BindBankcardActivity.class);
        context.startActivityForResult(starter, requestCode);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle(R.string.band_bankcard);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_band_bankcard;
    }

    /**
     * No setup is needed here; all the work happens on the confirm click.
     */
    @Override
    protected void initialize() {

    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        if (TextUtils.isEmpty(etCardholder.getText().toString().trim())) {
            ToastUtil.s("请输入持卡人姓名");
        } else if (TextUtils.isEmpty(etBankcardNumber.getText().toString().trim())) {
            ToastUtil.s("请输入卡号");
        } else if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            ToastUtil.s("请输入预留手机号");
        } else {
            // The arguments go in the order card number, cardholder, phone, each trimmed as in the
            // checks above. The transformer is given this activity as its view.
            RetrofitClient.getUserService().addBankCard(etBankcardNumber.getText().toString().trim(),
                    etCardholder.getText().toString().trim(), etPhone.getText().toString().trim())
                    .compose(new NetworkTransformer<>(this))
                    .subscribe(new RxCallback<BankCardAddBean>() {
                        @Override
                        public void onSuccess(@Nullable BankCardAddBean data) {
                            // No card data is returned to the caller, which learns only that a
                            // card was added.
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        }
    }
}
