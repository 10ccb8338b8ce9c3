/*
 * Dialog screens follow the activities' presenter pattern. onCreate builds and attaches the
 * presenter from the generic type argument, onCreateView inflates and binds the layout and keeps
 * the root for $(id), and onActivityCreated then configures the window and calls initialize().
 * onDestroy detaches the presenter. Progress, re-login and day/night calls are forwarded to the
 * host when it is a BaseActivity and dropped otherwise, while errors are shown as a toast
 * directly.
 */
package com.dorrivex.baselibrary.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import butterknife.ButterKnife;

/**
 * Base of the dialogs: a title-less dialog showing getLayoutId() with ButterKnife bound; once the
 * dialog holds the view, initContentView() sets up its window and initialize() its content.
 * The display methods go through the host activity.
 */
public abstract class BaseDialogFragment<P extends IBasePresenter> extends RxDialogFragment implements IBaseDisplay {

    protected P mPresenter;
    private View mRootView;

    protected abstract int getLayoutId();

    protected abstract void initialize();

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
        // The no-title feature must be requested before the dialog's content is set, which happens
        // only after onCreateView returns. getDialog() is null when the fragment is embedded
        // instead of shown as a dialog, hence the check.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        mRootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs here and not in onCreateView because the dialog receives the inflated view
        // during super.onActivityCreated, so its window is ready to configure only at this point.
        initContentView();
        initialize();
    }

    /** Sets up the dialog's window; the layout draws its own background. */
    protected void initContentView() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V $(int id) {
        return (V) mRootView.findViewById(id);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    public P createPresenter() {
        return BaseActivity.newPresenter(getClass());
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
