package com.telbetix.hs.network;

import com.dorrivex.baselibrary.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

/**
 * Callback for a NetworkTransformer request: onSuccess gets the data (null when the server sent
 * none), a server failure is toasted, and onFinish follows success and error alike.
 */
public abstract class RxCallback<T> implements Callback<T> {

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Errors other than these two reach neither onSuccess nor the toast.
        if (e instanceof RxJava2NullException) {
            onSuccess(null);
        } else if (e instanceof ApiException) {
            onApiException((ApiException) e);
        }
        // onFinish runs after every kind of error, just as it runs after onComplete.
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onApiException(ApiException e) {
        ToastUtil.s(e.getMessage());
    }
}
