/*
 * Covers the settings screen in two tests. The first opens it with the app config fetched from the
 * user service and clears a cache file. It toggles the mobile-network switch and checks that each
 * help row opens the web page with the title and content from that config. It also checks that
 * confirming the update prompt leaves no dialog, toast or started screen behind. The second signs
 * in through the login screen and logs out from settings. It then checks that the user id, token,
 * push alias, IM contact and server token are cleared and that the Mine tab leads to login again.
 */
package com.telbetix.hs.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.telbetix.hs.R;
import com.telbetix.hs.SP;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.bean.AppConfigBean;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.ui.login.LoginActivity;
import com.telbetix.hs.ui.login.LoginActivityTest;
import com.telbetix.hs.ui.login.ModifyPasswordActivity;
import com.telbetix.hs.ui.main.MainActivity;
import com.telbetix.hs.ui.mine.chao.FeedBackActivity;
import com.telbetix.hs.ui.mine.chao.WebViewActivity;
import com.telbetix.hs.ui.mine.customerservice.DemoHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.jpush.android.api.JPushInterface;

public class SettingActivityTest extends ScreenTestBase {

    /**
     * Set by the first test and read by tap; the logout test uses its own local variable instead.
     */
    private SettingActivity setting;

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call yields the
     * screen started by this click, or null.
     */
    private Intent tap(int id) {
        click(setting, id);
        return shadowOf(setting).getNextStartedActivity();
    }

    /**
     * Also asserts that the prompt closed after the positive button, so a click that did nothing
     * fails here.
     */
    private static void confirm() {
        Dialog prompt = ShadowDialog.getLatestDialog();
        click(prompt.findViewById(R.id.base_btn_positive));
        assertFalse(prompt.isShowing());
    }

    @Test
    public void settingsSwitchCacheHelpAndUpdate() throws IOException {
        signIn();
        AppConfigBean config = RetrofitClient.getUserService().appConfig().blockingFirst().data;
        // 4096 bytes in the cache directory give a cache size in the kB range before clearing;
        // after confirming it reads 0 B.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache"))) {
            out.write(new byte[4096]);
        }
        setting = open(SettingActivity.class, new Intent().putExtra("configBean", config));
        TextView cache = setting.findViewById(R.id.tv_cache);
        assertTrue(cache.getText().toString().endsWith("kB"));
        click(setting, R.id.clear_cache_rl);
        confirm();
        assertEquals("0 B", cache.getText().toString());

        Switch mobile = setting.findViewById(R.id.switch_allow_mobilenet);
        // The switch starts off; each click flips both the view and the flag stored in SP.
        assertFalse(mobile.isChecked());
        click(mobile);
        assertTrue(mobile.isChecked() && SP.getAllowMobilenet());
        click(mobile);
        assertFalse(SP.getAllowMobilenet());

        // Each row holds the settings item to tap, the expected page title and the config field
        // expected as the page content.
        Object[][] pages = {{R.id.about_us_rl, "关于我们", config.getAbout_us()}, {R.id.common_question_rl, "常见问题", config.getCommon_problem()},
                {R.id.contact_us_rl, "联系我们", config.getContact_us()}, {R.id.guide_rl, "入门指南", config.getIntroductory_guide()},
                {R.id.shopping_process_rl, "购物流程", config.getShopping_process()}, {R.id.spay_and_refund_rl, "支付与售后", config.getPayment_and_refund()}};
        for (Object[] p : pages) {
            Intent page = tap((Integer) p[0]);
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(p[1], page.getStringExtra("title"));
            assertEquals(p[2], page.getStringExtra("content"));
        }
        assertEquals(FeedBackActivity.class.getName(), tap(R.id.feedback_rl).getComponent().getClassName());
        assertEquals(ModifyPasswordActivity.class.getName(), tap(R.id.password_modify_rl).getComponent().getClassName());

        click(setting, R.id.version_new_rl);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否更新到最新版本"));
        confirm();
        // Gives the update check 100 ms to run before checking that nothing was shown or started.
        idle(100);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(toast());
        assertNull(shadowOf(setting).getNextStartedActivity());
    }

    @Test
    public void logsOutToTheLoginScreen() {
        MainActivity main = open(MainActivity.class);
        LoginActivityTest.mineTab(main);
        // Signed out, the Mine tab leads to the login screen; logging in with the seeded phone and
        // password finishes it and starts the main screen again.
        Activity login = openNext(main);
        type(login, R.id.etPhone, PHONE);
        type(login, R.id.etPassword, PASSWORD);
        click(login, R.id.login);
        waitFor(login::isFinishing);
        main = (MainActivity) openNext(login);
        LoginActivityTest.mineTab(main);
        click(main, R.id.iv_setting);
        Activity setting = openNext(main);
        assertTrue(setting instanceof SettingActivity);
        // Signing in registers a push alias of user_ plus the user id and an IM contact; both must
        // be gone after logout.
        assertEquals("user_" + SP.getUserID(), JPushInterface.getAlias());
        String im = SP.getImUserName();
        assertTrue(DemoHelper.getInstance().getContact(im) != null);

        click(setting, R.id.logout);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.base_btn_positive));
        waitFor(setting::isFinishing);
        assertEquals("", SP.getUserID());
        assertEquals("", SP.getToken());
        assertNull(JPushInterface.getAlias());
        assertNull(DemoHelper.getInstance().getContact(im));
        // The server drops the user's token on logout.
        assertFalse(server.user(PHONE).has("token"));
        assertTrue(openNext(setting) instanceof LoginActivity);

        // A fresh main screen still sends the Mine tab to login, so the sign-out outlasts the
        // settings screen.
        MainActivity again = open(MainActivity.class);
        LoginActivityTest.mineTab(again);
        assertTrue(openNext(again) instanceof LoginActivity);
    }
}
