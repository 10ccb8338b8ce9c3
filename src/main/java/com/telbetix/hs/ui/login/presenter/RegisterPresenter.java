/*
 * Handles registration: it requests a code and then submits the registration, passing each result
 * to the view. Both chains wrap the service call in a NetworkTransformer built from mView and send
 * failures to showError.
 */
package com.telbetix.hs.ui.login.presenter;

import android.annotation.SuppressLint;

import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.ui.login.contract.RegisterContract;
import com.dorrivex.baselibrary.base.BasePresenter;

public class RegisterPresenter extends BasePresenter<RegisterContract.Display> implements RegisterContract.Presenter {

    @SuppressLint("CheckResult")
    @Override
    public void getCode(String phone, int type) {

        // Same request as the forget-password flow; type is passed to the service unchanged.
        RetrofitClient.getLoginService().getCode(phone,type)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::getCode,mView::showError);

    }

    @SuppressLint("CheckResult")
    @Override
    public void register(String phone, String password, String phone_code) {

        // Phone, password and code go to the service in the order they arrive; on success the
        // view's register receives the new UserBean.
        RetrofitClient.getLoginService().register(phone,password,phone_code)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::register,mView::showError);

    }

}
