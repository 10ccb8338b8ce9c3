/*
 * Fragment screens keep the activity's presenter pattern across the fragment lifecycle. onAttach
 * records the host, onCreate builds and attaches the main presenter from the generic type
 * argument, onCreateView inflates and binds the layout, and onViewCreated calls initialize().
 * Extra presenters requested with createPresenter(Class) are cached per class in mPresenters and
 * attached to this fragment. onDestroy detaches the main presenter and every cached one and
 * empties the cache. Display calls go to a BaseActivity host when there is one.
 */
package com.dorrivex.baselibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * Base of the fragments: inflates the layout, binds ButterKnife to it, creates and attaches the
 * presenter like BaseActivity and calls initialize() once the view exists. The display methods go
 * through the host activity.
 */
public abstract class BaseFragment<P extends IBasePresenter> extends RxFragment implements IBaseDisplay {

    protected P mPresenter;
    protected int requestType;
    protected Context mContext;
    protected AppCompatActivity mActivity;
    private int mPosition;
    /**
     * This is the per-class cache for createPresenter(Class); a request for the main presenter's
     * own class returns mPresenter instead of a second instance.
     */
    private final Map<Class<?>, BasePresenter> mPresenters = new HashMap<>();

    protected abstract int getLayoutId();

    protected abstract void initialize();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (AppCompatActivity) context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initialize() runs after the views exist and are bound, and after onCreate has set
        // mPresenter, so subclass setup can use both.
        initialize();
    }

    @Override
    public void onDestroy() {
        // Detaches the main presenter and each cached one, then clears the cache, so a later
        // createPresenter(Class) would build and attach a new instance.
        DisplayActivity.detachAll(mPresenter, mPresenters);
        super.onDestroy();
    }

    public P createPresenter() {
        return BaseActivity.newPresenter(getClass());
    }

    public P getPresenter() {
        return mPresenter;
    }

    /**
     * Returns mPresenter when cls is exactly its class. Otherwise it returns the cached instance,
     * creating it with the no-argument constructor and attaching it on the first call for that
     * class; a failed creation becomes an IllegalStateException.
     */
    public <T extends BasePresenter> T createPresenter(Class<T> cls) {
        return DisplayActivity.sharedPresenter(this, mPresenter, mPresenters, cls);
    }

    /** The page index given by the pager adapter that made this fragment. */
    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        // FragmentBasePagerAdapter sets this to the page index when it builds one fragment per
        // title.
        mPosition = position;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    @Override
    public void changeDayNightMode(boolean isNightModel) {
        if (getBaseActivity() != null) {
            getBaseActivity().changeDayNightMode(isNightModel);
        }
    }

    @Override
    public void showProgressDialog() {
        if (getBaseActivity() != null) {
            getBaseActivity().showProgressDialog();
        }
    }

    @Override
    public void showProgressDialog(CharSequence text) {
        if (getBaseActivity() != null) {
            getBaseActivity().showProgressDialog(text);
        }
    }

    @Override
    public void hideProgressDialog() {
        if (getBaseActivity() != null) {
            getBaseActivity().hideProgressDialog();
        }
    }

    @Override
    public void onRequestFinish() {
    }

    @Override
    public void showReLogin() {
        if (getBaseActivity() != null) {
            getBaseActivity().showReLogin();
        }
    }

    @Override
    public void showSuccessByDataNull() {
    }

    @Override
    public void showError(Throwable e) {
        DisplayActivity.showErrorToast(e);
    }
}
