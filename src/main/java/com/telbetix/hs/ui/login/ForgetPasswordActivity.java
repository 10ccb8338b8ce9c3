/*
 * Resets a password by phone through the presenter. getPhoneCode requests an SMS code of type 3,
 * and the presenter's getCode callback starts a resend countdown on a java.util.Timer.
 * resetPasswordPhone checks the phone, the code and both password fields in order before calling
 * resetPassword. The reset's success arrives through showSuccessByDataNull, where requestType 1
 * closes the screen. Timer ticks run on a background thread and post label updates to the UI
 * thread, and cancelTimer restores the label.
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
import com.telbetix.hs.ui.login.contract.ForgetPasswordContract;
import com.telbetix.hs.ui.login.presenter.ForgetPasswordPresenter;
import com.telbetix.hs.utils.VerifyUtil;
import com.dorrivex.baselibrary.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswordActivity extends ToolbarActivity<ForgetPasswordPresenter>
        implements ForgetPasswordContract.Display {
    private static final int REQUEST_CODE_REGISTE = 1;
    /**
     * Seconds left in the resend countdown; 0 when no countdown runs.
     */
    private int mGetCodeTimeDelay = 0;
    @BindView(R.id.phone_et)
    AppCompatEditText phoneEt;
    @BindView(R.id.code_tv)
    AppCompatTextView codeTv;
    @BindView(R.id.code_et)
    AppCompatEditText codeEt;
    @BindView(R.id.password_et)
    AppCompatEditText passwordEt;
    @BindView(R.id.password_confirm_et)
    AppCompatEditText passwordConfirmEt;
    @BindView(R.id.tvOk)
    AppCompatTextView tvOk;
    private String phone;
    private String code;
    private String password;
    private String passwordConfirm;
    /**
     * Non-null only while a countdown runs; cancelTimer sets it back to null.
     */
    private Timer mTimer;

    public static void start(Context context) {
        Intent starter = new Intent(context, ForgetPasswordActivity.class);
        context.startActivity(starter);
    }

    @Override
    public ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter();
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder
                .setBackButton(R.mipmap.back_black)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setStatusBarColor(getResources().getColor(R.color.white));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initialize() {

    }

    @OnClick({R.id.code_tv, R.id.tvOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_tv:
                getPhoneCode();
                break;
            case R.id.tvOk:
                resetPasswordPhone();
                break;
        }
    }

    private void getPhoneCode() {
        phone = phoneEt.getText().toString().trim();
        if (VerifyUtil.checkEmpty(phone, R.string.input_phonenumber)) {
        } else if (!VerifyUtil.checkPhone(phone)) {
        } else {
            // 3 is the code type for this flow; BindPhoneActivity sends 1.
            mPresenter.getCode(phone, 3);
        }
    }

    private void resetPasswordPhone() {
        phone = phoneEt.getText().toString().trim();
        code = codeEt.getText().toString().trim();
        password = passwordEt.getText().toString().trim();
        passwordConfirm = passwordConfirmEt.getText().toString().trim();
        if (VerifyUtil.checkEmpty(phone, R.string.input_phonenumber)) {
        } else if (!VerifyUtil.checkPhone(phone)) {
        } else if (VerifyUtil.checkEmpty(code, R.string.please_input_code)) {
        } else if (VerifyUtil.checkEmpty(password, R.string.please_set_password_new)) {
        } else if (!VerifyUtil.checkPassword(password)) {
        } else if (VerifyUtil.checkEmpty(passwordConfirm, R.string.please_input_password_confirm_new)) {
        } else if (!VerifyUtil.checkPassword(passwordConfirm)) {
        } else {
            // The equality check runs only after both entries pass checkPassword, so a mismatch is
            // the last thing reported.
            if (!password.equals(passwordConfirm)) {
                ToastUtil.s("两次输入密码不一致!");
            } else {
                // Marks a pending reset so that showSuccessByDataNull knows the empty success
                // belongs to it.
                requestType = 1;
                mPresenter.resetPassword(phone, password, code);
            }
        }
    }


    @Override
    public void getCode(String codeBean) {
        // The countdown starts only after the presenter reports that the code was sent.
        startTimer();
    }

    @Override
    public void resetPassword(Object result) {

    }

    @Override
    public void showSuccessByDataNull() {
        super.showSuccessByDataNull();
        // Only requestType 1 closes the screen; it is reset to 0 afterwards so that a later
        // empty-data success does not close it.
        switch (requestType) {
            case 1:
                onBackPressed();
                break;
        }
        requestType = 0;
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops further tasks from posting UI updates after destroy.
        cancelTimer();
        super.onDestroy();
    }

    private void startTimer() {
        cancelTimer();
        // Starts at 61 because the task runs at once (delay 0) and decrements before showing, so
        // the labels run 60, 59, … down to 0.
        mGetCodeTimeDelay = 61;
        mTimer = new Timer();
        // The Timer runs the task on its own background thread, and run posts the actual work to
        // the UI thread.
        mTimer.schedule(new RegisterTimerTask(), 0, 1000);
    }


    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mGetCodeTimeDelay = 0;
            if (codeTv != null) {
                // The send label comes back whenever a running timer is cancelled, including at
                // the end of the countdown.
                codeTv.setText(getString(R.string.send_code));
            }
        }
    }

    private class RegisterTimerTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(() -> {
                // Decrementing inside runOnUiThread keeps every read and write of the counter on
                // the UI thread.
                mGetCodeTimeDelay--;
                if (codeTv != null) {
                    codeTv.setText(String.format(getString(R.string.s_get_code_again), mGetCodeTimeDelay + ""));
                }
                // At 0 the countdown stops and cancelTimer replaces the "0" label with the send
                // text.
                if (mGetCodeTimeDelay == 0) {
                    cancelTimer();
                }
            });

        }
    }

}
