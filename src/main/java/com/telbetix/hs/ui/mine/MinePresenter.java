/*
 * Fetches the user's profile, guess-you-like items, the "mine" index and the app config through
 * the user service, and passes each result or error to the bound display. Every request goes
 * through a NetworkTransformer tied to mView before it is subscribed. The returned subscriptions
 * are not kept, which is what the CheckResult suppressions silence.
 */
package com.telbetix.hs.ui.mine;

import android.annotation.SuppressLint;

import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.dorrivex.baselibrary.base.BasePresenter;

import io.reactivex.Observable;

public class MinePresenter extends BasePresenter<MineContract.Display> implements MineContract.Presenter {

    @SuppressLint("CheckResult")
    @Override
    public void userInfo() {
        RetrofitClient.getUserService().userInfo()
                .compose(new NetworkTransformer<>(mView, false))
                .subscribe(mView::userInfo, mView::showError);
    }

    @SuppressLint("CheckResult")
    @Override
    public void guessYouLike() {
        RetrofitClient.getUserService().guessYouLike()
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::guessYouLike, mView::showError);
    }

    @SuppressLint("CheckResult")
    @Override
    public void myIndex() {
        // Runs the index and unread-message requests together. zip emits only after both succeed,
        // copying the unread count into the index bean, and an error from either request goes to
        // showError.
        Observable.zip(
                RetrofitClient.getUserService().myIndex()
                        .compose(new NetworkTransformer<>(mView, false)),
                RetrofitClient.getUserService().messageUnreadNum().compose(new NetworkTransformer<>(mView, false)),
                (myIndexBean, messageUnreadNumBean) -> {
                    myIndexBean.setUnread_num(messageUnreadNumBean.getUnread_num());
                    return myIndexBean;
                }).subscribe(mView::myIndex, mView::showError);
    }

    @SuppressLint("CheckResult")
    @Override
    public void appConfig() {
        RetrofitClient.getUserService().appConfig()
                .compose(new NetworkTransformer<>(mView, false))
                .subscribe(mView::appConfig, mView::showError);
    }
}
