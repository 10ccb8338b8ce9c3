/*
 * Wraps the wallet and bank-card requests of the user service. Each method builds the Retrofit
 * call and composes it with a NetworkTransformer tied to the presenter's view. mybill and
 * bankCardList also pass the caller's showProgressBar flag; the add, delete and withdraw calls use
 * the transformer's single-argument form. All but withdrawl return the Observable for the caller
 * to subscribe to, while withdrawl subscribes itself.
 */
package com.telbetix.hs.ui.mine.wallet;

import android.support.annotation.Nullable;

import com.telbetix.hs.bean.BankCardAddBean;
import com.telbetix.hs.bean.BankCardBean;
import com.telbetix.hs.bean.BillBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.network.RxCallback;
import com.dorrivex.baselibrary.base.BasePresenter;
import com.dorrivex.baselibrary.utils.ToastUtil;

import io.reactivex.Observable;

import java.util.List;

public class WalletPresenter extends BasePresenter {

    /**
     * 我的账单
     */
    public Observable<List<BillBean>> mybill(String page, String pageSize, boolean showProgressBar) {
        // The request runs when the caller subscribes, as BillActivity does in getData.
        return RetrofitClient.getUserService().mybill(page, pageSize).compose(new NetworkTransformer<>(mView, showProgressBar));
    }

    /**
     * 银行卡列表
     */
    public Observable<List<BankCardBean>> bankCardList(String page, String pageSize, boolean showProgressBar) {
        // WalletActivity asks for page "1" of size "3", while WithdrawActivity passes empty
        // strings for both; the values go to the service unchanged.
        return RetrofitClient.getUserService().bankCardList(page, pageSize).compose(new NetworkTransformer<>(mView, showProgressBar));
    }

    /**
     * bank_card	string	银行卡账号
     * real_name	string	持卡人真实姓名
     * phone	number	手机号
     */
    public Observable<BankCardAddBean> addBankCard(String bank_card, String real_name, String phone) {
        // No progress flag is passed, so the transformer's single-argument constructor governs
        // progress display for this call.
        return RetrofitClient.getUserService().addBankCard(bank_card, real_name, phone).compose(new NetworkTransformer<>(mView));
    }

    /**
     * 删除银行卡
     */
    public Observable<String> deleteBankCard(String bank_card_id) {
        return RetrofitClient.getUserService().deleteBankCard(bank_card_id).compose(new NetworkTransformer<>(mView));
    }

    /**
     * bank_card_id	银行卡id
     * money	提现金额（单位：元）
     * 提现
     */
    public void withdrawl(String bank_card_id, String money) {
        // On success the server's answer is shown and the form closes, back to the wallet.
        RetrofitClient.getUserService().withdrawl(bank_card_id, money).compose(new NetworkTransformer<>(mView)).subscribe(new RxCallback<String>() {
            @Override
            public void onSuccess(@Nullable String data) {
                ToastUtil.s(data);
                mView.getBaseActivity().finish();
            }
        });
    }
}
