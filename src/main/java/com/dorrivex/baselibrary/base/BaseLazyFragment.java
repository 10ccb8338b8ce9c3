package com.dorrivex.baselibrary.base;

import android.support.v4.app.Fragment;

/**
 * A fragment that loads its data the first time the user sees it: initEventAndData() once the view
 * exists, lazyLoad() when it first becomes visible (a pager page that is selected, inside a parent
 * page that is visible too), then onUserVisible() / onUserInvisible() as it is shown and hidden.
 */
public abstract class BaseLazyFragment<P extends IBasePresenter> extends BaseFragment<P> {

    private boolean mViewCreated;
    private boolean mFirstLoad = true;
    private boolean mVisible;

    protected abstract void initEventAndData();

    protected abstract void lazyLoad();

    public void onUserVisible() {
    }

    public void onUserInvisible() {
    }

    @Override
    protected void initialize() {
        // Views are set up before mViewCreated turns true, so lazyLoad() never runs on an unbound
        // view. A visibility hint that arrived before the view existed was ignored and is applied
        // here.
        initEventAndData();
        mViewCreated = true;
        dispatchVisible(isReallyVisible());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mViewCreated) {
            dispatchVisible(isReallyVisible());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mViewCreated) {
            dispatchVisible(isReallyVisible());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewCreated) {
            dispatchVisible(isReallyVisible());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A paused fragment counts as not visible whatever the hint says; onResume checks again.
        dispatchVisible(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        mVisible = false;
        // a new view starts empty and loads again
        mFirstLoad = true;
    }

    private boolean isReallyVisible() {
        if (!getUserVisibleHint() || isHidden()) {
            return false;
        }
        Fragment parent = getParentFragment();
        // A lazy parent counts by its own dispatched state. That is why dispatchVisible sets
        // mVisible before it notifies the children.
        if (parent instanceof BaseLazyFragment) {
            return ((BaseLazyFragment) parent).mVisible;
        }
        return parent == null || parent.getUserVisibleHint();
    }

    private void dispatchVisible(boolean visible) {
        // Only changes are dispatched, so repeated hints or resumes never call lazyLoad() or
        // onUserVisible() twice.
        if (visible == mVisible) {
            return;
        }
        mVisible = visible;
        if (visible && mFirstLoad) {
            mFirstLoad = false;
            lazyLoad();
        } else if (visible) {
            onUserVisible();
        } else {
            onUserInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof BaseLazyFragment && ((BaseLazyFragment) child).mViewCreated) {
                    ((BaseLazyFragment) child).dispatchVisible(((BaseLazyFragment) child).isReallyVisible());
                }
            }
        }
    }
}
