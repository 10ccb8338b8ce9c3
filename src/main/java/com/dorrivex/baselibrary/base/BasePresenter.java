/*
 * Holds the presenter's view: attachView stores it in mView, and detachView sets it back to null.
 */
package com.dorrivex.baselibrary.base;

/**
 * <p>
 * 视图绑定与解绑的基类，presenter继承此类实现绑定与解绑
 */
public class BasePresenter<T extends IBaseDisplay> implements IBasePresenter<T> {
    protected T mView;

    @Override
    public void attachView(T t) {
        mView = t;
    }

    @Override
    public void detachView() {
        mView = null;
    }

}
