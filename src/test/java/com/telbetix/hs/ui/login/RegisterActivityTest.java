/*
 * Tests registration. A new phone gets an SMS code from the test server, registers, and is signed
 * in with the server's id and token. The other test steps through each input check in order,
 * ending with a code the server rejects, after which no user exists for that phone.
 */
package com.telbetix.hs.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.telbetix.hs.R;
import com.telbetix.hs.SP;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.ui.main.MainActivity;

import org.junit.Test;

public class RegisterActivityTest extends ScreenTestBase {

    /**
     * No user has this phone on the test server, so registration creates one; the second test
     * asserts it stays absent.
     */
    private static final String NEW_PHONE = "13700137000";

    @Test
    public void registersWithTheSmsCodeAndSignsIn() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = (RegisterActivity) openNext(login);
        type(register, R.id.phone_et, NEW_PHONE);
        click(register, R.id.code_tv);
        TextView codeTv = register.findViewById(R.id.code_tv);
        // The countdown text shows the code request was accepted; only after it appears is
        // server.smsCode(NEW_PHONE, 1) read.
        waitFor(() -> "60秒后重新获取".equals(codeTv.getText().toString()));
        type(register, R.id.code_et, server.smsCode(NEW_PHONE, 1));
        type(register, R.id.password_et, "abc123");
        type(register, R.id.password_confirm_et, "abc123");
        click(register, R.id.register_tv);
        waitFor(register::isFinishing);

        assertEquals("abc123", server.user(NEW_PHONE).get("password").getAsString());
        assertEquals(server.user(NEW_PHONE).get("user_id").getAsString(), SP.getUserID());
        assertEquals(server.user(NEW_PHONE).get("token").getAsString(), SP.getToken());
        assertTrue(openNext(register) instanceof MainActivity);
    }

    @Test
    public void checksTheInputAndTheCode() {
        RegisterActivity register = open(RegisterActivity.class);
        click(register, R.id.register_tv);
        assertEquals("请输入手机号", toast());
        // A ten-digit number, rejected when code_tv requests a code rather than on register.
        type(register, R.id.phone_et, "1370013700");
        click(register, R.id.code_tv);
        assertEquals("请输入正确的手机号", toast());
        type(register, R.id.phone_et, NEW_PHONE);
        // Each register tap fills the next field, so the toasts follow the check order: phone,
        // code, password set, password format, confirmation, match. "abc" is too short for the
        // 6–16 rule.
        click(register, R.id.register_tv);
        assertEquals("请输入验证码", toast());
        type(register, R.id.code_et, "000000");
        click(register, R.id.register_tv);
        assertEquals("请设置密码", toast());
        type(register, R.id.password_et, "abc");
        click(register, R.id.register_tv);
        assertEquals("密码为6-16位字母、数字或下划线", toast());
        type(register, R.id.password_et, "abc123");
        click(register, R.id.register_tv);
        assertEquals("请再次输入密码", toast());
        type(register, R.id.password_confirm_et, "abc124");
        click(register, R.id.register_tv);
        assertEquals("两次输入密码不一致!", toast());
        type(register, R.id.password_confirm_et, "abc123");
        click(register, R.id.register_tv);
        // "000000" passes every local check, so the failure comes from the server; the screen
        // stays open and no user is created.
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(register.isFinishing());
        assertNull(server.user(NEW_PHONE));
    }
}
