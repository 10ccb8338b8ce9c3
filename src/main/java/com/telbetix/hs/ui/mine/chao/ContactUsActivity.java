/*
 * Static contact page: a toolbar with a title and back button over a layout of email, WeChat and
 * phone rows. Clicks on the three rows go to one handler, which tells them apart by view ID.
 */
package com.telbetix.hs.ui.mine.chao;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.ToolbarActivity;
import com.dorrivex.baselibrary.utils.ContextUtil;
import com.dorrivex.baselibrary.utils.DisplayUtil;

/**
 * 联系我们
 */
public class ContactUsActivity extends ToolbarActivity {


    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.llEmail)
    LinearLayout llEmail;
    @BindView(R.id.tvWeChat)
    TextView tvWeChat;
    @BindView(R.id.ivWeChat)
    ImageView ivWeChat;
    @BindView(R.id.llWeChat)
    LinearLayout llWeChat;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;

    public static void start(Context context) {
        Intent starter = new Intent(context, ContactUsActivity.class);
        context.startActivity(starter);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle(getString(R.string.contact_us))
                .setBackButton(R.mipmap.back_black)
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), DisplayUtil.dip2px(getContext(), 1));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    /**
     * Nothing is set at runtime, so the email, WeChat and phone rows show whatever the layout
     * defines.
     */
    @Override
    protected void initialize() {

    }

    /**
     * One handler serves all three rows, with the switch on the clicked view's ID choosing the
     * branch. The bound text and image views inside the rows get no listener of their own here.
     */
    @OnClick({R.id.llEmail, R.id.llWeChat, R.id.llPhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llEmail:
                break;
            case R.id.llWeChat:
                break;
            case R.id.llPhone:
                break;
        }
    }
}
