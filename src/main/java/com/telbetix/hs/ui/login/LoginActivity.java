/*
 * Signs a user in either with phone and password or through QQ or WeChat authorization, passing
 * each request to LoginPresenter, which answers through login or loginThird. For the third-party
 * path, the click stores the platform type in the shared map, and the auth listener adds openid,
 * token and nickname before calling loginThird. An account whose is_binding is 0 is sent to
 * BindPhoneActivity for a result under code 101, and an OK reply carrying a UserBean finishes
 * through login. A completed login saves the user, starts two chat-SDK logins, sets the push alias
 * "user_" plus the user id, opens MainActivity and closes this screen.
 */
package com.telbetix.hs.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.helpdesk.callback.Callback;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.SP;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.bean.UserBean;
import com.telbetix.hs.ui.login.contract.LoginContract;
import com.telbetix.hs.ui.login.presenter.LoginPresenter;
import com.telbetix.hs.ui.main.MainActivity;
import com.telbetix.hs.ui.mine.customerservice.DemoHelper;
import com.telbetix.hs.utils.EditTextUtil;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.utils.VerifyUtil;
import com.telbetix.hs.utils.jpush.TagAliasOperatorHelper;
import com.dorrivex.baselibrary.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends ToolbarActivity<LoginPresenter> implements LoginContract.Display {
    @BindView(R.id.etPhone)
    AppCompatEditText etPhone;
    @BindView(R.id.etPassword)
    AppCompatEditText etPassword;
    @BindView(R.id.password_sh)
    AppCompatImageView passwordSh;
    @BindView(R.id.login)
    AppCompatTextView login;
    @BindView(R.id.qq_login)
    AppCompatImageView qqLogin;
    @BindView(R.id.wechat_login)
    AppCompatImageView wechatLogin;
    @BindView(R.id.tv_forget_password)
    AppCompatTextView tvForgetPassword;
    @BindView(R.id.tv_register)
    AppCompatTextView tvRegister;
    @BindView(R.id.tv_agreetment)
    AppCompatTextView tvAgreetment;
    private static final int REQUEST_CODE_BIND_PHONENUMBER = 101;
    /**
     * Whether the password is currently shown in plain text; it starts hidden and flips on every
     * tap of password_sh.
     */
    private boolean isShow = false;

    private String phone;
    private String password;
    private UMShareAPI mShareAPI;
    /**
     * Collects the third-party login parameters across two callbacks: "type" is put on the
     * platform click and openid, access_token and nickname in onComplete, then the whole map goes
     * to loginThird. Because it is a reused field, a later attempt overwrites the same keys;
     * nickname is read back from it when starting the bind screen.
     */
    Map<String,String> map=new HashMap<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }

    @Override
    @Nullable
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setBackButton(R.mipmap.login_close);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initialize() {
        // Sets a share config with isNeedAuthOnGetUserInfo(true) on the UMShareAPI instance used
        // by both platform buttons before any getPlatformInfo call.
        mShareAPI = UMShareAPI.get(this);
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        mShareAPI.setShareConfig(config);
    }

    @OnClick({R.id.password_sh, R.id.tv_forget_password, R.id.tv_register, R.id.login, R.id.qq_login, R.id.wechat_login, R.id.tv_agreetment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.password_sh:
                // Flips the flag first, so EditTextUtil receives the new state and can update both
                // the field and its eye icon together.
                isShow = !isShow;
                EditTextUtil.showOrHide(isShow, etPassword, passwordSh);
                break;
            case R.id.qq_login:
                // Starts authorization only when the QQ client is installed; otherwise a toast
                // asks the user to install it and the map gets no type.
                boolean isInstalledQQ = mShareAPI.isInstall(this, SHARE_MEDIA.QQ);
                if (isInstalledQQ) {
                    map.put("type","qq");
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                } else {
                    ToastUtil.s("未安装QQ客户端,请先安装");
                }
                break;
            case R.id.wechat_login:
                boolean install = mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN);
                if (install) {
                    map.put("type","wechat");
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                }else{
                    ToastUtil.s("未安装微信客户端,请先安装");
                }
                break;
            case R.id.login:
                loginPhone();
                break;
            case R.id.tv_register:
                RegisterActivity.start(this);
                break;
            case R.id.tv_forget_password:
                ForgetPasswordActivity.start(this);
                break;
        }
    }

    private void loginPhone() {
        // Both inputs are trimmed, then checked in order: empty phone, phone format, empty
        // password, password format. The first failing check returns before any request;
        // checkEmpty returns true on failure, while checkPhone and checkPassword return true on
        // success.
        phone = etPhone.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        if (VerifyUtil.checkEmpty(phone, R.string.input_phonenumber)) {
            return;
        }
        if (!VerifyUtil.checkPhone(phone)) {
            return;
        }
        if (VerifyUtil.checkEmpty(password, R.string.please_input_password)) {
            return;
        }
        if (!VerifyUtil.checkPassword(password)) {
            return;
        }
        mPresenter.login(phone, password);
    }

    /**
     * One listener serves both QQ and WeChat, so the platform is known only from the "type"
     * already placed in the map.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
//授权开始的回调
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e(TAG, "openid: " + data.get("uid"));
            Log.e(TAG, "昵称: " + data.get("name"));
            Log.e(TAG, "头像: " + data.get("iconurl"));
            Log.e(TAG, "性别: " + data.get("gender"));
            // Copies the SDK result into server parameter names: "openid" to openid, "accessToken"
            // to access_token and "name" to nickname.
            map.put("openid",data.get("openid"));
            map.put("access_token",data.get("accessToken"));
            map.put("nickname",data.get("name"));
            mPresenter.loginThird(map);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.s("授权出错");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.s("授权取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK before handling the bind-phone request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A bind-phone result other than RESULT_OK shows the bind-phone toast.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_BIND_PHONENUMBER) {
                // The bind screen returns the signed-in user as a Parcelable extra under the key
                // "UserBean".
                UserBean userBean = data.getParcelableExtra("UserBean");
                login(userBean);
            }
        } else if (requestCode == REQUEST_CODE_BIND_PHONENUMBER) {
            ToastUtil.s("请先绑定手机号");
        }

    }

    @Override
    public void login(UserBean userBean) {
        // saveLogin runs first because the chat logins and the push alias that follow read the
        // account name, password and user id from SP.
        UserBean.saveLogin(userBean);
        loginEaseUi();
        loginEaseEmUi();
        //注册推送别名
        JPushInterface.setAlias(this, TagAliasOperatorHelper.sequence, "user_" + SP.getUserID());
        MainActivity.start(this);
        finish();
    }

    @Override
    public void loginThird(UserBean userBean) {
        // is_binding 0 means no phone number is linked yet. The bind screen gets type, token and
        // openid from the server reply, but the nickname from the local map.
        if (userBean.getIs_binding() == 0) {
            BindPhoneActivity.start(this,REQUEST_CODE_BIND_PHONENUMBER,userBean.getType(),userBean.getAccess_token(),userBean.getOpenid(),map.get("nickname"));
        } else {
            // A bound account takes the same steps as login: save, chat logins, push alias, then
            // MainActivity.
            UserBean.saveLogin(userBean);
            loginEaseUi();
            loginEaseEmUi();
            //注册推送别名
            JPushInterface.setAlias(this, TagAliasOperatorHelper.sequence, "user_" + SP.getUserID());
            MainActivity.start(this);
            finish();
        }
    }

    @Override
    public void loginThirdBindPhone(UserBean userBean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    //ui登录
    private void loginEaseUi() {
        // The customer-service chat login shows the progress dialog on progress reports and hides
        // it on both success and error.
        ChatClient.getInstance().login(SP.getImUserName(), SP.getImPassword(), new Callback() {
            @Override
            public void onSuccess() {
                hideProgressDialog();
            }

            @Override
            public void onError(int i, String s) {
                hideProgressDialog();
            }

            @Override
            public void onProgress(int i, String s) {
                showProgressDialog();
            }
        });
    }

    //环信
    private void loginEaseEmUi() {
        // On success, builds an EaseUser from the profile stored in SP, stores it as a contact,
        // sets the current avatar and starts an async profile fetch before hiding the dialog.
        EMClient.getInstance().login(SP.getImUserName(), SP.getImPassword(), new EMCallBack() {
            @Override
            public void onSuccess() {
                EaseUser easeUser = new EaseUser(SP.getImUserName());
                easeUser.setAvatar(ImageUtil.checkUrl(SP.getHeadImg()));
                easeUser.setNickname(SP.getUserNickname());
                DemoHelper.getInstance().saveContact(easeUser);
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(easeUser.getAvatar());
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                hideProgressDialog();
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }


}
