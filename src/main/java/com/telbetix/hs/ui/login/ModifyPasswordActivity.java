/*
 * Changes the login password and then forces a fresh login. The confirm button validates the two
 * new-password fields and sends old and new passwords through the login service. On success, the
 * user is logged out of the customer-service chat and the push alias is removed. Local login data
 * is then cleared, every activity is finished and LoginActivity is opened.
 */
package com.telbetix.hs.ui.login;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.ChatClient;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.bean.UserBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.mine.customerservice.CustomEMCallBack;
import com.telbetix.hs.utils.CheckUtil;
import com.telbetix.hs.utils.jpush.TagAliasOperatorHelper;
import com.dorrivex.baselibrary.utils.ActivityManager;
import com.dorrivex.baselibrary.utils.ToastUtil;

public class ModifyPasswordActivity extends ToolbarActivity {
    @BindView(R.id.et_old_password)
    AppCompatEditText etOldPassword;
    @BindView(R.id.et_new_password)
    AppCompatEditText etNewPassword;
    @BindView(R.id.et_repeat_new_password)
    AppCompatEditText etRepeatNewPassword;
    @BindView(R.id.bt_confirm)
    AppCompatTextView btConfirm;

    public static void start(Context context) {
        Intent starter = new Intent(context, ModifyPasswordActivity.class);
        context.startActivity(starter);
    }

    @Override
    @Nullable
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return  builder.setTitle("修改密码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initialize() {

    }


    @OnClick(R.id.bt_confirm)
    public void onViewClicked() {


        // checkEmptyInfo returns true as soon as one check fails, so the request is sent only when
        // all checks pass.
        if (checkEmptyInfo()) return;
        modifyLoginPassword();


    }

    private void modifyLoginPassword() {
        // modifyPassword takes the old password first, then the new one.
        RetrofitClient.getLoginService()
                .modifyPassword(etOldPassword.getText().toString().trim(),
                        etNewPassword.getText().toString().trim())
        .compose(new NetworkTransformer<>(this))
        .subscribe(new RxCallback<String>(){

            @Override
            public void onSuccess(@Nullable String s) {
            ToastUtil.s("修改成功,请重新登录");
            //环信退出
            ChatClient.getInstance().logout(true,new CustomEMCallBack());
            // Chat logout and alias removal happen before cleanLogin, then all activities are
            // finished before LoginActivity starts, so the login screen is left on its own.
            JPushInterface.deleteAlias(ModifyPasswordActivity.this, TagAliasOperatorHelper.sequence);
                UserBean.cleanLogin();
                ActivityManager.getInstance().finishAll();
                LoginActivity.start(ModifyPasswordActivity.this);
            }
        });

    }


    /**
     * The || chain short-circuits, so only the first failing check reports: empty new, empty
     * repeat, new format, repeat format, then equality. For example, with "abc123" and "abc124"
     * both well formed, only isNotEquals is true, so the method returns true and nothing is sent.
     */
    private boolean checkEmptyInfo() {
        return CheckUtil.isEmpty(etNewPassword.getText().toString().trim(),
                "请输入新密码") ||
                CheckUtil.isEmpty(etRepeatNewPassword.getText().toString().trim(),
                        "请重复输入新密码") ||
                CheckUtil.isIllegalPwd(etNewPassword.getText().toString().trim(),
                        "密码格式错误") ||

                CheckUtil.isIllegalPwd(etRepeatNewPassword.getText().toString().trim(),
                        "请输入6-20位数字字母组合密码") ||
                CheckUtil.isNotEquals(etNewPassword.getText().toString().trim(),
                        etRepeatNewPassword.getText().toString().trim()
                        , "两次密码不一致，请重新确认");
    }
}
