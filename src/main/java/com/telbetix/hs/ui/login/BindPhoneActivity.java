/*
 * Finishes a third-party login by binding a phone number: it collects the phone and an SMS code
 * and sends them together with the login credentials passed in the Intent. start puts four extras,
 * and initialize copies them into the request map. getPhoneCode requests a code and locks the
 * button for a 60-second countdown. bindPhone validates the input, adds phone and code to the map
 * and submits it. A non-null UserBean is returned to the caller with RESULT_OK, and the countdown
 * is cancelled in onDestroy.
 */
package com.telbetix.hs.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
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
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.utils.VerifyUtil;
import com.dorrivex.baselibrary.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方登录后绑定手机号
 */
public class BindPhoneActivity extends ToolbarActivity {

    @BindView(R.id.phone_et)
    AppCompatEditText phoneEt;
    @BindView(R.id.code_et)
    AppCompatEditText codeEt;
    @BindView(R.id.code_tv)
    AppCompatTextView codeTv;
    @BindView(R.id.tvOk)
    AppCompatTextView tvOk;

    private String type;
    private String access_token;
    private String openid;
    private String nickName;

    private String phone;
    private String code;

    /**
     * Request body for the bind call. It is filled with the login extras in initialize, then phone
     * and code are put in on each submit, overwriting any earlier values.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Built during field initialization; the timer only touches codeTv once it is started, after
     * the views are bound.
     */
    private CountDownTimer timer = getCountDownTimer();

    /**
     * Uses startActivityForResult so the caller receives the user under the "UserBean" extra,
     * matched by requestCode.
     */
    public static void start(Activity context, int requestCode, String type, String access_token, String openid, String nickName) {
        Intent starter = new Intent(context, BindPhoneActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("access_token", access_token);
        starter.putExtra("openid", openid);
        starter.putExtra("nickName", nickName);
        context.startActivityForResult(starter, requestCode);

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
        return R.layout.activity_bindphone;
    }

    @Override
    protected void initialize() {
        Intent intent = getIntent();
        // These keys must match the ones written in start.
        type = intent.getStringExtra("type");
        access_token = intent.getStringExtra("access_token");
        openid = intent.getStringExtra("openid");
        nickName = intent.getStringExtra("nickName");

        map.put("type", type);
        map.put("access_token", access_token);
        map.put("openid", openid);
        map.put("phone", phone);
        map.put("nickname", nickName);
    }

    @OnClick({R.id.code_tv, R.id.tvOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_tv:
                getPhoneCode();
                break;
            case R.id.tvOk:
                bindPhone();
                break;
        }
    }

    private void getPhoneCode() {
        phone = phoneEt.getText().toString().trim();
        // The empty branches end the flow; only a non-empty number that passes checkPhone reaches
        // the request.
        if (VerifyUtil.checkEmpty(phone, R.string.input_phonenumber)) {
        } else if (!VerifyUtil.checkPhone(phone)) {
        } else {
            // The second argument is the code type for this flow; ForgetPasswordActivity passes 3
            // for its own.
            RetrofitClient.getLoginService().getCode(phone, 1).compose(new NetworkTransformer<>(this)).subscribe(new RxCallback<String>() {
                @Override
                public void onSuccess(@Nullable String data) {
                    // The button is locked only after the server confirms sending; onFinish
                    // unlocks it after 60 seconds.
                    codeTv.setClickable(false);
                    ToastUtil.s("验证码已发送");
                    timer.start();
                }
            });
        }
    }

    private void bindPhone() {
        phone = phoneEt.getText().toString().trim();
        code = codeEt.getText().toString().trim();
        if (VerifyUtil.checkEmpty(phone, R.string.input_phonenumber)) {
        } else if (!VerifyUtil.checkPhone(phone)) {
        } else if (VerifyUtil.checkEmpty(code, R.string.please_input_code)) {
        } else {
            // The phone is read from the field again at submit, so the number bound is whatever
            // the field holds now, not necessarily the one the code went to.
            map.put("phone", phone);
            map.put("code", code);
            RetrofitClient.getLoginService().loginThirdBindPhone(map).compose(new NetworkTransformer<>(this)).subscribe(new RxCallback<UserBean>() {
                @Override
                public void onSuccess(@Nullable UserBean data) {
                    // With a null user the screen stays open and no result is set.
                    if (data != null) {
                        Intent intent = new Intent();
                        intent.putExtra("UserBean", data);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }
    }

    private CountDownTimer getCountDownTimer() {
        // 60,000 ms in total with a tick each 1,000 ms; the label shows remaining whole seconds by
        // integer division, e.g. 59,400 ms shows "59s".
        return new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeTv.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                codeTv.setText("获取手机验证码");
                codeTv.setClickable(true);
            }
        };
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending callbacks so onTick and onFinish no longer write to the view
        // after destroy.
        timer.cancel();
    }
}
