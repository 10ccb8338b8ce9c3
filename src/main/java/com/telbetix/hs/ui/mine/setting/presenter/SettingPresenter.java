/*
 * Sends the logout request for the settings screen through the login service. NetworkTransformer
 * is applied with the view, and each result or error goes back to the view's loginOut or
 * showError.
 */
package com.telbetix.hs.ui.mine.setting.presenter;

import android.annotation.SuppressLint;

import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.ui.mine.setting.contract.SettingContract;
import com.dorrivex.baselibrary.base.BasePresenter;

public class SettingPresenter extends BasePresenter<SettingContract.Display> implements SettingContract.Presenter {

    @Override
    @SuppressLint("CheckResult")
    public void loginOut() {
        RetrofitClient.getLoginService().loginOut()
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::loginOut, mView::showError);
    }
}
