/*
 * Runs registration and password reset through the SMS code flow against the fake server, reading
 * each issued code straight from server.store.smsCode. Codes are looked up per phone and per type:
 * "1" for registration and "2" for password reset. smsCodeRules checks the local refusals and the
 * 60-second resend countdown. It also checks that a wrong code, a reset-type code, an already
 * registered phone and a reused registration code are refused.
 */
package com.talmevio.location.account;

import android.app.Activity;
import android.widget.CheckBox;

import com.talmevio.location.R;
import com.talmevio.location.activity.EditPasswordActivity;
import com.talmevio.location.activity.HomeActivity;
import com.talmevio.location.activity.JoinCompanyActivity;
import com.talmevio.location.activity.LoginActivity;
import com.talmevio.location.activity.RegisterActivity;
import com.talmevio.location.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering and resetting the password with an SMS code; and the code's rules. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountTest {
    @Test
    public void registerWithSmsCodeThenLogIn() {
        LoginActivity form = start(LoginActivity.class, null);
        click(form, R.id.register);
        Activity register = next(form);
        // The phone comes from newPhone, and the store has no user for such a phone until
        // registration succeeds.
        String phone = newPhone();
        type(register, R.id.phone, phone);
        type(register, R.id.password, "pw1234");
        click(register, R.id.send_sms);
        waitToastText("验证码已发送");
        // The code is read from the store under type "1", the registration type.
        type(register, R.id.code, server.store.smsCode(phone, "1"));
        click(register, R.id.submit);
        waitToastText("注册成功");
        assertTrue(register.isFinishing());
        // The store keeps the password exactly as typed.
        assertEquals("pw1234", server.store.user(phone).get("password").getAsString());

        // A freshly registered account lands on the join screen at its first login.
        assertTrue(login(phone, "pw1234") instanceof JoinCompanyActivity);
    }

    @Test
    public void resetPasswordFromLoginAndFromPersonalInfo() {
        String phone = newUser(1);
        LoginActivity form = start(LoginActivity.class, null);
        click(form, R.id.forget);
        // Resetting from the login form sets the password to new111, so the old password is then
        // refused by the server.
        resetPassword(next(form), phone, "new111");
        type(form, R.id.username, phone);
        type(form, R.id.password, "abc123");
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        click(form, R.id.login_tv);
        waitToastText("用户名或密码错误");

        HomeActivity home = home(phone, "new111");
        click(home, R.id.me_llt);
        click(home.fragmentList.get(4), R.id.setting);
        Activity setting = next(home);
        click(setting, R.id.personal_info);
        Activity info = next(setting);
        // The second reset starts from personal info while logged in and ends on the login form,
        // leaving the first-open flag set.
        click(info, R.id.password_llt);
        resetPassword(next(info), phone, "new222");
        assertTrue(SPUtils.getFirstOpen());
        assertEquals("new222", server.store.user(phone).get("password").getAsString());
    }

    /** Sends the code, types it and submits; the screen then logs out to the login form. */
    private static void resetPassword(Activity screen, String phone, String password) {
        assertTrue(screen instanceof EditPasswordActivity);
        type(screen, R.id.phone, phone);
        type(screen, R.id.password, password);
        click(screen, R.id.send_sms);
        waitToastText("验证码已发送");
        // Type "2" is the password-reset code.
        type(screen, R.id.code, server.store.smsCode(phone, "2"));
        click(screen, R.id.submit);
        waitToastText("密码修改成功");
        // After a successful change the login form is started on the application.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smsCodeRules() {
        RegisterActivity register = start(RegisterActivity.class, null);
        click(register, R.id.send_sms);
        assertEquals("请输入手机号码", toast());

        String phone = newPhone();
        type(register, R.id.phone, phone);
        type(register, R.id.password, "pw1234");
        click(register, R.id.send_sms);
        waitToastText("验证码已发送");
        // The button turns into a countdown starting at 59 s and stays disabled. Advancing the
        // looper 60 seconds runs it out and restores the label and the enabled state.
        assertEquals("59 s", text(register, R.id.send_sms));
        assertFalse(register.findViewById(R.id.send_sms).isEnabled());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("发送验证码", text(register, R.id.send_sms));
        assertTrue(register.findViewById(R.id.send_sms).isEnabled());

        String code = server.store.smsCode(phone, "1");
        // This picks a six-digit value that cannot be the real code: 111111 if the code is 000000,
        // and 000000 otherwise.
        type(register, R.id.code, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.submit);
        waitToastText("验证码错误");
        // A wrong code creates no user.
        assertNull(server.store.user(phone));

        // a password-reset code does not register; a used code is gone; a registered phone stays registered
        server.store.newSmsCode(phone, "2");
        type(register, R.id.code, server.store.smsCode(phone, "2"));
        click(register, R.id.submit);
        // This attempt gives no toast to wait for, so the test waits for the submit button to be
        // enabled again before checking the store.
        waitUntil("reply", () -> register.findViewById(R.id.submit).isEnabled());
        assertNull(server.store.user(phone));
        // The registration code still works after the failed attempt with the other type.
        type(register, R.id.code, code);
        click(register, R.id.submit);
        waitToastText("注册成功");
        // A second registration with the same phone and code is refused as already registered.
        RegisterActivity second = start(RegisterActivity.class, null);
        type(second, R.id.phone, phone);
        type(second, R.id.password, "pw1234");
        type(second, R.id.code, code);
        click(second, R.id.submit);
        waitToastText("该账号已注册");

        EditPasswordActivity reset = start(EditPasswordActivity.class, null);
        type(reset, R.id.phone, phone);
        click(reset, R.id.send_sms);
        // On the reset screen the password must be filled before a code is sent.
        assertEquals("请输入密码", toast());
        type(reset, R.id.password, "pw5678");
        // The registration code is refused for reset, and the password stays pw1234.
        type(reset, R.id.code, code);
        click(reset, R.id.submit);
        waitToastText("验证码错误");
        assertEquals("pw1234", server.store.user(phone).get("password").getAsString());
    }
}
