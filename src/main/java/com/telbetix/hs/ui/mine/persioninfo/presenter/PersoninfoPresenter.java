/*
 * Implements the profile presenter by sending each request through a RetrofitClient service,
 * applying a NetworkTransformer bound to the view, then passing the emitted value to the matching
 * Display callback or any error to showError. The three field edits share one success callback,
 * userInfoEdit, so that callback alone does not tell the view which field changed.
 */
package com.telbetix.hs.ui.mine.persioninfo.presenter;

import android.annotation.SuppressLint;

import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.ui.mine.persioninfo.contract.PersoninfoContract;
import com.dorrivex.baselibrary.base.BasePresenter;

public class PersoninfoPresenter extends BasePresenter<PersoninfoContract.Display> implements PersoninfoContract.Presenter {

    @Override
    @SuppressLint("CheckResult")
    public void userInfo() {
        // The Disposable returned by subscribe is not kept, which is what the CheckResult
        // suppression on each method covers.
        RetrofitClient.getUserService()
                .userInfo()
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::userInfo, mView::showError);
    }

    @Override
    @SuppressLint("CheckResult")
    public void userInfoEditNickname(String nickname) {
        RetrofitClient.getUserService()
                .userInfoEditNickname(nickname)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::userInfoEdit, mView::showError);
    }

    @Override
    @SuppressLint("CheckResult")
    public void userInfoEditSex(int sex) {
        RetrofitClient.getUserService()
                .userInfoEditSex(sex)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::userInfoEdit, mView::showError);
    }

    @Override
    @SuppressLint("CheckResult")
    public void userInfoEditSign(String sign) {
        RetrofitClient.getUserService()
                .userInfoEditSign(sign)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::userInfoEdit, mView::showError);
    }

    @Override
    @SuppressLint("CheckResult")
    public void userHeadSet(String head_image) {
        RetrofitClient.getUserService()
                .userHeadSet(head_image)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::userHeadSet, mView::showError);
    }

    @Override
    @SuppressLint("CheckResult")
    public void imageUpload(String img) {
        // Only this method uses the upload service rather than the user service; its result
        // reaches the view's imageUpload as an UploadBean.
        RetrofitClient.getUploadService()
                .imageUpload(img)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::imageUpload, mView::showError);
    }

}
