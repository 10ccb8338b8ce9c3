/*
 * Sends forget-password requests to the login service and passes the results back to the attached
 * view. Each method builds one RxJava chain: the service call, then a NetworkTransformer built
 * from mView, then a subscription. The subscription sends success to the Display method of the
 * same name and errors to showError.
 */
package com.telbetix.hs.ui.login.presenter;

import android.annotation.SuppressLint;

import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.ui.login.contract.ForgetPasswordContract;
import com.dorrivex.baselibrary.base.BasePresenter;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordContract.Display> implements ForgetPasswordContract.Presenter {

    /**
     * Nothing here keeps the Disposable that subscribe returns; the annotation mutes lint's
     * unused-result warning.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getCode(String phone, int type) {

        RetrofitClient.getLoginService().getCode(phone,type)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::getCode,mView::showError);

    }

    @SuppressLint("CheckResult")
    @Override
    public void resetPassword(String phone, String password, String phone_code) {

        // phone is passed straight through with no local checks, so empty or null values reach
        // the service unchanged.
        RetrofitClient.getLoginService().resetPassword(phone,password,phone_code)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::resetPassword,mView::showError);

    }

}
