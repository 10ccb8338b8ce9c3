/*
 * Registers a new account with phone number, SMS code and password through RegisterPresenter. The
 * code button validates the phone and asks the presenter for a code with type 1. When the
 * presenter confirms through getCode, a Timer counts down once a second on the button label and
 * then restores the send-code text. The register callback saves the user and opens MainActivity,
 * and onDestroy cancels the timer before teardown.
 */
package com.telbetix.hs.ui.login;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.bean.UserBean;
import com.telbetix.hs.ui.login.contract.RegisterContract;
import com.telbetix.hs.ui.login.presenter.RegisterPresenter;
import com.telbetix.hs.ui.main.MainActivity;
import com.telbetix.hs.utils.VerifyUtil;
import com.dorrivex.baselibrary.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends ToolbarActivity<RegisterPresenter> implements RegisterContract.Display{
    @BindView(R.id.phone_et)
    AppCompatEditText phoneEt;
    @BindView(R.id.code_et)
    AppCompatEditText codeEt;
    @BindView(R.id.code_tv)
    AppCompatTextView codeTv;
    @BindView(R.id.password_et)
    AppCompatEditText passwordEt;
    @BindView(R.id.password_confirm_et)
    AppCompatEditText passwordConfirmEt;
    @BindView(R.id.register_tv)
    AppCompatTextView registerTv;
    /**
     * Seconds left in the resend countdown, or 0 when no countdown is running.
     */
    private int mGetCodeTimeDelay = 0;
    private static final int REQUEST_CODE_REGISTE = 1;

    private String phone;
    private String code;
    private String password;
    private String passwordConfirm;
    private Timer mTimer;

    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterActivity.class);
        context.startActivity(starter);
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    @Nullable
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initialize() {

    }

    @OnClick({R.id.code_tv, R.id.register_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_tv:
                getPhoneCode();
                break;
            case R.id.register_tv:
                registerPhone();
                break;
        }
    }

    private void getPhoneCode() {
        phone = phoneEt.getText().toString().trim();
        if (VerifyUtil.checkEmpty(phone, R.string.input_phonenumber)) {
            return;
        }
        if (!VerifyUtil.checkPhone(phone)) {
            return;
        }
        mPresenter.getCode(phone, 1);
    }

    private void registerPhone() {
        // Fields are trimmed and checked in order: phone empty and format, code empty, password
        // empty and format, confirmation empty and format, then equality. The first failure
        // returns before any request.
        phone = phoneEt.getText().toString().trim();
        code = codeEt.getText().toString().trim();
        password = passwordEt.getText().toString().trim();
        passwordConfirm = passwordConfirmEt.getText().toString().trim();
        if (VerifyUtil.checkEmpty(phone, R.string.input_phonenumber)) {
            return;
        }
        if (!VerifyUtil.checkPhone(phone)) {
            return;
        }
        if (VerifyUtil.checkEmpty(code, R.string.please_input_code)) {
            return;
        }
        if (VerifyUtil.checkEmpty(password, R.string.please_set_password)) {
            return;
        }
        if (!VerifyUtil.checkPassword(password)) {
            return;
        }
        if (VerifyUtil.checkEmpty(passwordConfirm, R.string.please_input_password_confirm)) {
            return;
        }
        if (!VerifyUtil.checkPassword(passwordConfirm)) {
            return;
        }
        // The passwords are compared exactly after trimming, so "abc123" and "abc123 " count as
        // equal while "Abc123" and "abc123" do not.
        if (!password.equals(passwordConfirm)) {
            ToastUtil.s("两次输入密码不一致!");
            return;
        }
        mPresenter.register(phone, password, code);
    }


    @Override
    public void getCode(String code) {
        // The countdown starts only when the presenter reports a sent code, so a failed request
        // leaves the button label unchanged.
        startTimer();
    }

    @Override
    public void register(UserBean userBean) {
        UserBean.saveLogin(userBean);
        MainActivity.start(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        cancelTimer();
        super.onDestroy();
    }

    private void startTimer() {
        // Cancelling first keeps a second success from running two timers that both decrement the
        // counter.
        cancelTimer();
        // Starts at 61 because the first tick fires at once and decrements before drawing. Ticks
        // at 0 s, 1 s and so on show 60, 59 and onward, and the 61st tick at 60 s reaches 0 and
        // cancels.
        mGetCodeTimeDelay = 61;
        mTimer = new Timer();
        mTimer.schedule(new RegisterTimerTask(), 0, 1000);
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            // Resetting to 0 and restoring the send-code label happen only when a timer existed,
            // so repeated calls do nothing.
            mGetCodeTimeDelay = 0;
            // The null check guards against the view being gone when cancel runs from onDestroy.
            if (null != codeTv) {
                codeTv.setText(getString(R.string.send_code));
            }
        }
    }

    // 定时器
    private class RegisterTimerTask extends TimerTask {
        @Override
        public void run() {
            // Timer runs on its own thread, so both the decrement and the label update are posted
            // to the UI thread, where cancelTimer also runs.
            runOnUiThread(() -> {
                mGetCodeTimeDelay--;
                if (null != codeTv) {
                    codeTv.setText(String.format(getString(R.string.s_get_code_again), mGetCodeTimeDelay + ""));
                }
                if (mGetCodeTimeDelay == 0) {
                    cancelTimer();
                }
            });
        }
    }
}
