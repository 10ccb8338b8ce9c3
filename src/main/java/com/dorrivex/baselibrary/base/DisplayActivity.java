package com.dorrivex.baselibrary.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;

import com.dorrivex.baselibrary.utils.ActivityManager;
import com.dorrivex.baselibrary.utils.ToastUtil;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The part of BaseActivity that does not depend on its presenter type, kept in a non-generic
 * class so that screens extending a base activity raw still get createPresenter(Class) typed.
 * Shows the request progress, the errors and the sign-in prompt of the screen's requests.
 */
public abstract class DisplayActivity extends RxAppCompatActivity implements IBaseDisplay {

    /**
     * showReLogin starts the activity that handles this action in the app's own package (the
     * app's sign-in screen declares it in the manifest).
     */
    public static final String ACTION_RELOGIN = "com.dorrivex.baselibrary.action.RELOGIN";

    protected final String TAG = getClass().getSimpleName();
    /** Set by a screen before a request whose empty success showSuccessByDataNull must tell apart. */
    protected int requestType;
    private final Map<Class<?>, BasePresenter> mPresenters = new HashMap<>();
    private ProgressDialog mProgressDialog;

    public abstract IBasePresenter getPresenter();

    /** This screen's one presenter of that class, created and attached on the first call. */
    public <T extends BasePresenter> T createPresenter(Class<T> cls) {
        return sharedPresenter(this, getPresenter(), mPresenters, cls);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the subclass builds its layout, and removed again in onDestroy.
        ActivityManager.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed first, so the dialog does not outlive its window when the screen ends while it
        // shows.
        hideProgressDialog();
        detachAll(getPresenter(), mPresenters);
        ActivityManager.getInstance().remove(this);
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    static <T extends BasePresenter> T sharedPresenter(IBaseDisplay display, IBasePresenter main,
                                                      Map<Class<?>, BasePresenter> presenters, Class<T> cls) {
        // Asking for the main presenter's exact class returns it instead of making a second
        // instance. A subclass of that class still gets its own instance.
        if (main != null && main.getClass() == cls) {
            return (T) main;
        }
        T presenter = (T) presenters.get(cls);
        if (presenter == null) {
            try {
                // The class needs an accessible no-argument constructor, or this throws
                // IllegalStateException.
                presenter = cls.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + cls.getName(), e);
            }
            // Attached before it is stored, so every presenter in the map has a view.
            presenter.attachView(display);
            presenters.put(cls, presenter);
        }
        return presenter;
    }

    static void detachAll(IBasePresenter main, Map<Class<?>, BasePresenter> presenters) {
        if (main != null) {
            main.detachView();
        }
        for (BasePresenter presenter : presenters.values()) {
            presenter.detachView();
        }
        // Cleared so a later call does not detach the shared presenters twice, and a new
        // createPresenter makes fresh ones.
        presenters.clear();
    }

    /**
     * Shows the message of a failed request: the server's text for the network layer's
     * ApiException, nothing for its RxJava2NullException (an empty success, see
     * showSuccessByDataNull), a short text otherwise. The classes are told by name, as the library
     * names no app class.
     */
    static void showErrorToast(Throwable e) {
        String name = e.getClass().getSimpleName();
        if ("RxJava2NullException".equals(name)) {
            return;
        }
        if ("ApiException".equals(name)) {
            ToastUtil.s(e.getMessage());
        } else {
            // IOException covers connection failures such as timeouts and unknown hosts.
            // Everything else gets the generic retry text.
            ToastUtil.s(e instanceof IOException ? "网络连接失败，请检查网络" : "请求失败，请稍后重试");
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void changeDayNightMode(boolean isNightModel) {
        // The default mode holds for the whole process; recreate() applies it to this screen at
        // once.
        AppCompatDelegate.setDefaultNightMode(isNightModel ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        recreate();
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog("加载中...");
    }

    @Override
    public void showProgressDialog(CharSequence text) {
        // Showing a dialog on a screen whose window is going away can fail, so it is skipped.
        if (isFinishing()) {
            return;
        }
        // One dialog per screen is reused, so a second call while it shows only changes the text.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            // Touches outside do not close it, but the back key still does, since the dialog stays
            // cancelable.
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(text);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /** Every request of this screen ends here, also a failed one. */
    @Override
    public void onRequestFinish() {
    }

    /** The sign-in is no longer valid: the user is told and taken to sign in again. */
    @Override
    public void showReLogin() {
        ToastUtil.s("登录已失效，请重新登录");
        // setPackage keeps other apps' activities from answering. SINGLE_TOP reuses a sign-in
        // screen already on top instead of stacking a second one.
        Intent intent = new Intent(ACTION_RELOGIN).setPackage(getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With no matching activity only the toast is shown, and no ActivityNotFoundException is
        // thrown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /** A request succeeded without data; screens that wait for one override this. */
    @Override
    public void showSuccessByDataNull() {
    }

    @Override
    public void showError(Throwable e) {
        showErrorToast(e);
    }

    /** Gives a status-bar spacer view the status bar's height and the colour. */
    protected void setStatusBarColor(View statusBarView, int color) {
        // The view must already have layout params, that is, be inflated inside a parent.
        // requestLayout applies the changed height.
        statusBarView.getLayoutParams().height = StatusBarUtil.getStatusBarHeight();
        statusBarView.setBackgroundColor(color);
        statusBarView.setVisibility(View.VISIBLE);
        statusBarView.requestLayout();
    }
}
