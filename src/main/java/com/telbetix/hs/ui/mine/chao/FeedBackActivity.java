/*
 * Screen that sends user feedback and a phone or email contact to the user service, then closes
 * when the server reports success. A tap on submit trims both fields and stops with a toast if
 * either is blank. It then checks the contact against an email pattern or a mobile number pattern
 * before making the request. initialize has nothing to set up because the fields are bound from
 * the layout.
 */
package com.telbetix.hs.ui.mine.chao;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.network.RxCallback;
import com.dorrivex.baselibrary.utils.ContextUtil;
import com.dorrivex.baselibrary.utils.DisplayUtil;
import com.dorrivex.baselibrary.utils.ToastUtil;

public class FeedBackActivity extends ToolbarActivity {

    @BindView(R.id.etFeedBack)
    AppCompatEditText etFeedBack;
    @BindView(R.id.etPhoneOrEmail)
    AppCompatEditText etPhoneOrEmail;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Opens this screen from any context with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FeedBackActivity.class);
        context.startActivity(starter);
    }

    @Override
    @Nullable
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle(getString(R.string.feedbcak))
                .setBackButton(R.mipmap.back_black)
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), DisplayUtil.dip2px(getContext(), 1));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initialize() {

    }


    @OnClick({R.id.tvSubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                // Trimming first means input made only of spaces counts as empty and is rejected
                // by the checks below.
                String content = etFeedBack.getText().toString().trim();
                String contact = etPhoneOrEmail.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.s("请输入反馈内容");
                    return;
                }
                if (TextUtils.isEmpty(contact)) {
                    ToastUtil.s("请输入联系方式");
                    return;
                }
                if (contact.matches("^(\\w)+(\\.\\w+)*@(\\w)+((\\.\\w{2,3}){1,3})$") || contact.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|(199)|(166)|(147))\\d{8}$")) {
                    RetrofitClient.getUserService()
                            .feedBack(etFeedBack.getText().toString().trim()
                                    , etPhoneOrEmail.getText().toString().trim())
                            .compose(new NetworkTransformer<>(this))
                            .subscribe(new RxCallback<String>() {

                                @Override
                                public void onSuccess(@Nullable String data) {
                                    // Only a success callback closes the screen.
                                    finish();
                                }
                            });
                } else {
                    ToastUtil.s("联系方式必须为手机号或者邮箱");
                }
                break;
        }
    }
}
