/*
 * Tests changing the password from settings. A successful change signs the user out, clearing SP's
 * id and token and the push alias, and opens login, where the new password works. The other test
 * walks the screen's checks in order and confirms a wrong old password leaves the stored password
 * unchanged.
 */
package com.telbetix.hs.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telbetix.hs.R;
import com.telbetix.hs.SP;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.ui.main.MainActivity;
import com.telbetix.hs.ui.mine.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

public class ModifyPasswordActivityTest extends ScreenTestBase {

    @Test
    public void changesThePasswordThenSignsOut() {
        signIn();
        // The alias is set by hand after signIn, so the later assertNull shows that sign-out
        // cleared it.
        JPushInterface.setAlias(RuntimeEnvironment.getApplication(), 0, "user_" + SP.getUserID());
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.password_modify_rl);
        Activity modify = openNext(setting);
        assertTrue(modify instanceof ModifyPasswordActivity);
        type(modify, R.id.et_old_password, PASSWORD);
        type(modify, R.id.et_new_password, "changed1");
        type(modify, R.id.et_repeat_new_password, "changed1");
        click(modify, R.id.bt_confirm);
        waitFor(modify::isFinishing);

        // The toast is read after the screen finishes; by then the server already stores the new
        // password.
        assertEquals("修改成功,请重新登录", toast());
        assertEquals("changed1", server.user(PHONE).get("password").getAsString());
        assertEquals("", SP.getUserID());
        assertEquals("", SP.getToken());
        assertNull(JPushInterface.getAlias());
        // openNext on the finished modify screen yields the LoginActivity it started.
        Activity login = openNext(modify);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.etPhone, PHONE);
        type(login, R.id.etPassword, "changed1");
        click(login, R.id.login);
        waitFor(login::isFinishing);
        assertTrue(openNext(login) instanceof MainActivity);
    }

    @Test
    public void checksTheNewPasswordAndTheOldOne() {
        signIn();
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class);
        // The old password stays empty until the end, so the new-password checks fire before it.
        // "chg" is three characters and fails the format check.
        click(modify, R.id.bt_confirm);
        assertEquals("请输入新密码", toast());
        type(modify, R.id.et_new_password, "chg");
        click(modify, R.id.bt_confirm);
        assertEquals("请重复输入新密码", toast());
        type(modify, R.id.et_repeat_new_password, "chg");
        click(modify, R.id.bt_confirm);
        assertEquals("密码格式错误", toast());
        type(modify, R.id.et_new_password, "changed1");
        type(modify, R.id.et_repeat_new_password, "changed2");
        click(modify, R.id.bt_confirm);
        assertEquals("两次密码不一致，请重新确认", toast());
        type(modify, R.id.et_repeat_new_password, "changed1");
        // A wrong old password passes the local checks and is refused by the server
        // asynchronously, hence the waitFor.
        type(modify, R.id.et_old_password, "wrong1");
        click(modify, R.id.bt_confirm);
        waitFor(() -> "原密码错误".equals(toast()));
        assertEquals(PASSWORD, server.user(PHONE).get("password").getAsString());
    }
}
