/*
 * Shows the shopkeeper certification screen and, when its button is tapped, opens the online
 * customer service chat. The click checks whether the chat client has logged in before. If it has,
 * it goes straight to the chat; otherwise it logs in with the IM credentials stored in SP, saves
 * the user's profile, and then opens the chat. Both paths end in toChatActivity, which builds and
 * starts the chat intent on the UI thread.
 */
package com.telbetix.hs.ui.special.shopkeepercertification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.SP;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.ui.mine.customerservice.ChatPlatformActivity;
import com.telbetix.hs.ui.mine.customerservice.DemoHelper;
import com.telbetix.hs.ui.mine.customerservice.DemoMessageHelper;
import com.telbetix.hs.utils.ImageUtil;

public class ShopkeeperCertificationActivity extends ToolbarActivity {


    /**
     * Needs no extras, because the screen reads nothing from its intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ShopkeeperCertificationActivity.class);
        context.startActivity(starter);
    }

    @Override
    @Nullable
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("店主认证");
    }

    @BindView(R.id.iv_dzrz)
    ImageView ivDzrz;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopkeepercertification;
    }

    @Override
    protected void initialize() {

    }


    @OnClick(R.id.button)
    public void onViewClicked() {

        // isLoggedInBefore picks the path, so a session kept from earlier skips the login call and
        // the profile setup in loginEaseUi.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            toChatActivity();
        } else {
            loginEaseUi();
        }
    }

    private void toChatActivity() {
        // Posted to the UI thread because this is also called from the login success callback, so
        // the chat screen is started on the UI thread whichever thread that callback runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                // Handed to ChatPlatformActivity through setBundle, together with the visitor info
                // and queue from DemoMessageHelper.
                bundle.putInt("img_selected", 0);

                Intent intent = new IntentBuilder(ShopkeeperCertificationActivity.this)
                        .setTargetClass(ChatPlatformActivity.class)
                        .setVisitorInfo(DemoMessageHelper.createVisitorInfo())
                        .setServiceIMNumber("YOUR_IM_SERVICE_NUMBER")
                        .setScheduleQueue(DemoMessageHelper.createQueueIdentity(null))
                        .setTitleName("在线客服")
                        .setShowUserNick(true)
                        .setBundle(bundle)
                        .build();

                startActivity(intent);
            }
        });
    }


    /**
     * Logs in to the customer service chat, then opens the chat screen.
     */
    private void loginEaseUi() {
        ChatClient.getInstance().login(SP.getImUserName(), SP.getImPassword(), new Callback() {
            @Override
            public void onSuccess() {

                // The contact uses the same user name that was just logged in. Its avatar is the
                // stored head image passed through ImageUtil.checkUrl, and it is saved before the
                // current user's avatar and info are set on the profile manager.
                EaseUser user = new EaseUser(SP.getImUserName());
                user.setAvatar(ImageUtil.checkUrl(SP.getHeadImg()));

                user.setNickname(SP.getUserNickname());

                DemoHelper.getInstance().saveContact(user);
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(user.getAvatar());
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

                // The dialog is shown from onProgress and hidden on success or error, so a failed
                // login only hides it, and no chat is opened.
                hideProgressDialog();
                toChatActivity();
            }

            @Override
            public void onError(int code, String error) {
                hideProgressDialog();
            }

            @Override
            public void onProgress(int progress, String status) {
                showProgressDialog();
            }
        });
    }

}
