/*
 * Request callback contract extending RxJava's Observer with start, finish, nullable-data success,
 * general error and ApiException hooks.
 */
package com.telbetix.hs.network;

import android.support.annotation.Nullable;

import io.reactivex.Observer;

/**
 * 接口
 *
 * 请求回调接口
 * 请根据自己的逻辑对返回结果做相应的处理
 */
public interface Callback<T> extends Observer<T> {

    void onStart();

    void onFinish();

    void onSuccess(@Nullable T data);

    void onError(Throwable e);

    void onApiException(ApiException e);


}
