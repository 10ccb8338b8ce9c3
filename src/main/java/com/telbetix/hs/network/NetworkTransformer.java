package com.telbetix.hs.network;

import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.telbetix.hs.utils.TimeManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on io and delivers on the main thread, bound to the view's lifecycle, with the
 * progress dialog while it runs. Status 1 gives data (null data: showSuccessByDataNull, then
 * RxJava2NullException); 401 asks the user to sign in again; any failure ends in ApiException.
 */
public class NetworkTransformer<T> implements ObservableTransformer<BaseBean<T>, T> {

    private final IBaseDisplay mView;
    private final boolean showProgress;

    public NetworkTransformer(IBaseDisplay view) {
        this(view, true);
    }

    public NetworkTransformer(IBaseDisplay view, boolean showProgress) {
        this.mView = view;
        this.showProgress = showProgress;
    }

    @Override
    public ObservableSource<T> apply(Observable<BaseBean<T>> upstream) {
        // Thread switching comes before flatMap, so the view callbacks below run on the main
        // thread.
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(bean -> {
                    // A zero or negative time leaves the server clock unchanged. For example, time
                    // 5 becomes 5000.
                    if (bean.time > 0) {
                        // The server sends seconds; TimeManager counts in milliseconds.
                        TimeManager.getInstance().initServerTime(bean.time * 1000);
                    }
                    if (bean.status == 1) {
                        if (bean.data != null) {
                            return Observable.just(bean.data);
                        }
                        mView.showSuccessByDataNull();
                        // RxJava 2 forbids null items, so a missing body travels as this error
                        // instead. RxCallback turns it into onSuccess(null).
                        return Observable.<T>error(new RxJava2NullException());
                    }
                    if (bean.status == 401) {
                        // A 401 still ends in ApiException after the sign-in prompt.
                        mView.showReLogin();
                    }
                    return Observable.<T>error(new ApiException(bean.status, bean.info));
                })
                .compose(mView.<T>bindToLifecycle())
                .doOnSubscribe(disposable -> {
                    if (showProgress) {
                        mView.showProgressDialog();
                    }
                })
                .doFinally(() -> {
                    if (showProgress) {
                        mView.hideProgressDialog();
                    }
                    mView.onRequestFinish();
                });
    }
}
