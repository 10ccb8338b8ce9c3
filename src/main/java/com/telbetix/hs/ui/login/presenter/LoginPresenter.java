/*
 * Forwards login requests to the login service and delivers the UserBean results to the attached
 * view. Each method has the same shape: the service call, then a NetworkTransformer wrapped around
 * mView, then success to the Display method of the same name and failure to showError.
 */
package com.telbetix.hs.ui.login.presenter;

import android.annotation.SuppressLint;

import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.ui.login.contract.LoginContract;
import com.dorrivex.baselibrary.base.BasePresenter;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginContract.Display> implements LoginContract.Presenter {

    @SuppressLint("CheckResult")
    @Override
    public void login(String username, String password) {

        RetrofitClient.getLoginService().login(username, password)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::login, mView::showError);

    }

    @SuppressLint("CheckResult")
    @Override
    public void loginThird(Map<String, String> objectMap) {

        // The map is passed on unchanged, so its keys must already be the ones the service
        // expects; this class adds or checks none.
        RetrofitClient.getLoginService().loginThird(objectMap)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::loginThird, mView::showError);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loginThirdBindPhone(Map<String, String> objectMap) {

        RetrofitClient.getLoginService().loginThirdBindPhone(objectMap)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::loginThirdBindPhone, mView::showError);

    }

}
