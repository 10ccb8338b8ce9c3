package com.dorrivex.baselibrary.base;

/**
 * A presenter is attached to its view when the screen is created and detached when it ends.
 */
public interface IBasePresenter<T extends IBaseDisplay> {

    /**
     * Called before the screen's initialize(); detachView follows in the screen's onDestroy.
     */
    void attachView(T t);

    void detachView();
}
