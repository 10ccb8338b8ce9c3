/*
 * Each screen subclass gets its presenter from its generic type argument. onCreate sets the
 * layout, binds the views, builds the presenter by reflection through newPresenter, attaches this
 * screen to it, and only then calls initialize(), so subclass setup can use both the bound views
 * and mPresenter. The dialog and fragment bases reuse newPresenter, and DisplayActivity's
 * onDestroy detaches the presenter.
 */
package com.dorrivex.baselibrary.base;

import android.os.Bundle;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout, binds ButterKnife, creates and attaches the presenter
 * named by the generic type argument, then calls initialize().
 */
public abstract class BaseActivity<P extends IBasePresenter> extends DisplayActivity {

    protected P mPresenter;

    protected abstract int getLayoutId();

    protected abstract void initialize();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view binding looks the views up in the content view, so setContentView has to run
        // first.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // This is null when the class names no concrete presenter type; the attach is skipped
        // then, and initialize() must cope with a null mPresenter.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initialize();
    }

    /** The presenter of the generic type argument; null for a raw class or an interface type. */
    public P createPresenter() {
        return newPresenter(getClass());
    }

    @Override
    public P getPresenter() {
        return mPresenter;
    }

    @SuppressWarnings("unchecked")
    static <P> P newPresenter(Class<?> screen) {
        // Walks from the given class up toward Object and takes the first type argument that is a
        // concrete class implementing IBasePresenter. For HomeActivity extends
        // BaseActivity<HomePresenter>, the first step sees BaseActivity<HomePresenter> and builds
        // a HomePresenter with its no-argument constructor. A type-variable argument is not a
        // Class, so the walk moves up a level.
        for (Class<?> c = screen; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && IBasePresenter.class.isAssignableFrom((Class<?>) arg)) {
                    Class<?> cls = (Class<?>) arg;
                    if (cls.isInterface() || Modifier.isAbstract(cls.getModifiers())) {
                        return null;
                    }
                    try {
                        return (P) cls.newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot create " + cls.getName(), e);
                    }
                }
            }
        }
        return null;
    }

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }
}
