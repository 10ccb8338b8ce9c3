/*
 * Tests sign-in in four ways: phone and password from the mine tab, the input checks with a server
 * refusal, QQ sign-in with a profile installed through UMShareAPI.installClient, and the messages
 * shown when no client is installed. A successful sign-in is verified through what SP stores, the
 * JPush alias and the chat client's current user. After each test both social clients are reset,
 * so a profile installed by one test doesn't reach another.
 */
package com.telbetix.hs.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.hyphenate.chat.ChatClient;
import com.telbetix.hs.R;
import com.telbetix.hs.SP;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.ui.main.MainActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

public class LoginActivityTest extends ScreenTestBase {

    @After
    public void uninstallClients() {
        // Resets both clients to null after every test; tellsWhenNoSocialClientIsInstalled expects
        // neither to be installed.
        UMShareAPI.installClient(SHARE_MEDIA.QQ, null);
        UMShareAPI.installClient(SHARE_MEDIA.WEIXIN, null);
    }

    /** Taps the main screen's mine tab. */
    public static void mineTab(Activity main) {
        // Uses the same tab-strip path as liveTab, but child index 4, the last of the five tabs.
        click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.mTabLayout)).getChildAt(0)).getChildAt(4));
    }

    @Test
    public void signsInFromTheMineTab() {
        MainActivity main = open(MainActivity.class);
        mineTab(main);
        // While signed out, the mine tab starts LoginActivity.
        Activity login = openNext(main);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.etPhone, PHONE);
        type(login, R.id.etPassword, PASSWORD);
        click(login, R.id.login);
        waitFor(login::isFinishing);

        String id = server.user(PHONE).get("user_id").getAsString();
        assertEquals(id, SP.getUserID());
        assertEquals(server.user(PHONE).get("token").getAsString(), SP.getToken());
        // The push alias is "user_" followed by the server's user id; an id of 12 would give
        // "user_12".
        assertEquals("user_" + id, JPushInterface.getAlias());
        assertEquals(SP.getImUserName(), ChatClient.getInstance().currentUserName());
        assertTrue(openNext(login) instanceof MainActivity);
    }

    @Test
    public void checksTheInputAndShowsTheServersRefusal() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login);
        assertEquals("请输入手机号", toast());
        // A ten-digit number gets past the empty check but is rejected as malformed.
        type(login, R.id.etPhone, "2380013800");
        click(login, R.id.login);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.etPhone, PHONE);
        click(login, R.id.login);
        assertEquals("请输入密码", toast());
        // "12 34" is five characters and contains a space, so it breaks the 6–16 letters, digits
        // or underscore rule.
        type(login, R.id.etPassword, "12 34");
        click(login, R.id.login);
        assertEquals("密码为6-16位字母、数字或下划线", toast());
        // 654321 passes every local check, so the refusal comes from the server, and SP's user id
        // stays empty.
        type(login, R.id.etPassword, "654321");
        click(login, R.id.login);
        waitFor(() -> "手机号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertEquals("", SP.getUserID());
    }

    @Test
    public void socialSignInBindsAPhoneOnceThenSignsInDirectly() {
        // The installed QQ profile supplies openid, accessToken and name; the name becomes the
        // user's nickname after the phone is bound.
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "qq-openid-1");
        profile.put("accessToken", "qq-token");
        profile.put("name", "QQ小明");
        UMShareAPI.installClient(SHARE_MEDIA.QQ, profile);
        String phone = "13900001111";

        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.qq_login);
        // The QQ callback arrives asynchronously, so the test waits for a started activity before
        // openNext consumes it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity bind = openNext(login);
        assertTrue(bind instanceof BindPhoneActivity);
        type(bind, R.id.phone_et, phone);
        click(bind, R.id.code_tv);
        waitFor(() -> "验证码已发送".equals(toast()));
        type(bind, R.id.code_et, server.smsCode(phone, 1));
        click(bind, R.id.tvOk);
        waitFor(bind::isFinishing);
        // The test hands the bind screen's result code and intent to the login screen itself; idle
        // then lets login react and finish.
        shadowOf(login).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        idle(100);

        assertTrue(login.isFinishing());
        String id = server.user(phone).get("user_id").getAsString();
        assertEquals(id, SP.getUserID());
        assertEquals("QQ小明", SP.getUserNickname());
        assertEquals("user_" + id, JPushInterface.getAlias());
        // One socialites row now links the QQ openid to the bound phone.
        assertEquals(1, server.table("socialites").size());
        assertTrue(openNext(login) instanceof MainActivity);

        // Clears the alias so the second sign-in has to set it again. The openid is already bound
        // this time, so login finishes without the bind screen and stores the bound user's token.
        JPushInterface.deleteAlias(login, 0);
        LoginActivity again = open(LoginActivity.class);
        click(again, R.id.qq_login);
        waitFor(again::isFinishing);
        assertEquals(server.user(phone).get("token").getAsString(), SP.getToken());
        assertEquals("user_" + id, JPushInterface.getAlias());
        assertTrue(openNext(again) instanceof MainActivity);
    }

    @Test
    public void tellsWhenNoSocialClientIsInstalled() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.qq_login);
        assertEquals("未安装QQ客户端,请先安装", toast());
        click(login, R.id.wechat_login);
        assertEquals("未安装微信客户端,请先安装", toast());
    }
}
