package com.telbetix.hs.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telbetix.hs.R;
import com.telbetix.hs.SP;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.ui.login.LoginActivity;
import com.telbetix.hs.ui.login.LoginActivityTest;
import com.telbetix.hs.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

public class SettingActivityTest extends ScreenTestBase {

    @Test
    public void logsOutToTheLoginScreen() {
        MainActivity main = open(MainActivity.class);
        LoginActivityTest.mineTab(main);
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
        assertEquals("user_" + SP.getUserID(), JPushInterface.getAlias());

        click(setting, R.id.logout);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.base_btn_positive));
        waitFor(setting::isFinishing);
        assertEquals("", SP.getUserID());
        assertEquals("", SP.getToken());
        assertNull(JPushInterface.getAlias());
        assertFalse(server.user(PHONE).has("token"));
        assertTrue(openNext(setting) instanceof LoginActivity);

        MainActivity again = open(MainActivity.class);
        LoginActivityTest.mineTab(again);
        assertTrue(openNext(again) instanceof LoginActivity);
    }

}
