/*
 * Tests the forgotten-password screen. One test does a full reset with the SMS code the test
 * server records, then signs in with the new password. The other walks the screen's checks, each
 * shown as a toast, in the order they fire, and confirms a wrong code leaves the stored password
 * unchanged.
 */
package com.telbetix.hs.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telbetix.hs.R;
import com.telbetix.hs.SP;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.ui.main.MainActivity;

import org.junit.Test;

public class ForgetPasswordActivityTest extends ScreenTestBase {

    @Test
    public void resetsThePasswordWithTheSmsCode() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = (ForgetPasswordActivity) openNext(login);
        type(forget, R.id.phone_et, PHONE);
        click(forget, R.id.code_tv);
        // server.smsCode(PHONE, 3) stays null until the code request reaches the server, so the
        // test waits for it before typing it.
        waitFor(() -> server.smsCode(PHONE, 3) != null);
        type(forget, R.id.code_et, server.smsCode(PHONE, 3));
        type(forget, R.id.password_et, "new_pass1");
        type(forget, R.id.password_confirm_et, "new_pass1");
        click(forget, R.id.tvOk);
        waitFor(forget::isFinishing);

        // The reset screen finishes back onto the still-open login screen, which is reused to sign
        // in with the new password.
        type(login, R.id.etPhone, PHONE);
        type(login, R.id.etPassword, "new_pass1");
        click(login, R.id.login);
        waitFor(login::isFinishing);
        assertEquals(server.user(PHONE).get("user_id").getAsString(), SP.getUserID());
        assertTrue(openNext(login) instanceof MainActivity);
    }

    @Test
    public void checksThePasswordsAndTheCode() {
        // Each tap fills only the next missing field, so the toasts show the check order: new
        // password, confirmation, match, then the server's code check. The code check is
        // asynchronous, which is why the last toast is awaited.
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        type(forget, R.id.phone_et, PHONE);
        type(forget, R.id.code_et, "000000");
        click(forget, R.id.tvOk);
        assertEquals("请设置新密码", toast());
        type(forget, R.id.password_et, "new_pass1");
        click(forget, R.id.tvOk);
        assertEquals("请再次输入新密码", toast());
        type(forget, R.id.password_confirm_et, "new_pass2");
        click(forget, R.id.tvOk);
        assertEquals("两次输入密码不一致!", toast());
        type(forget, R.id.password_confirm_et, "new_pass1");
        click(forget, R.id.tvOk);
        waitFor(() -> "验证码错误".equals(toast()));
        assertEquals(PASSWORD, server.user(PHONE).get("password").getAsString());
    }
}
