/*
 * Lists what a presenter can ask its view to do: show or hide progress, report errors, ask for
 * re-login, show an empty result, switch night mode and bind streams to its lifecycle.
 */
package com.dorrivex.baselibrary.base;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * 数据展示接口
 */
public interface IBaseDisplay {

    Context getContext();

    BaseActivity getBaseActivity();

    void changeDayNightMode(boolean isNightModel);

    void showProgressDialog();

    void showProgressDialog(CharSequence text);

    void hideProgressDialog();

    void onRequestFinish();

    void showReLogin();

    void showSuccessByDataNull();

    void showError(Throwable e);

    <T> LifecycleTransformer<T> bindToLifecycle();
}
