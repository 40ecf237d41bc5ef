/*
 * Runs the login form end to end against the fake server. An account without a company lands on
 * JoinCompanyActivity and one with a company lands on HomeActivity. The session stored in SPUtils
 * then lets a later LoginActivity skip the form entirely. The other tests cover the form's local
 * refusals, the password visibility toggle and the two agreement pages, which both open in
 * UserAgreementActivity.
 */
package com.talmevio.location.account;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talmevio.location.R;
import com.talmevio.location.activity.HomeActivity;
import com.talmevio.location.activity.JoinCompanyActivity;
import com.talmevio.location.activity.LoginActivity;
import com.talmevio.location.activity.UserAgreementActivity;
import com.talmevio.location.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in, the eye icon, the agreement pages; and the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTest {
    @Test
    public void logInOpensHomeOrJoinCompanyAndRelaunchSkipsTheForm() {
        // The second seeded account is expected to land on the join screen rather than home.
        assertTrue(login("13800000002", "abc123") instanceof JoinCompanyActivity);

        home("13800000001", "abc123");
        // A successful login stores the token with a "Bearer " prefix, along with the profile,
        // company list and sensor aliases, all read back from SPUtils here.
        assertTrue(SPUtils.getToken().startsWith("Bearer "));
        assertEquals("张农", SPUtils.getNickname());
        assertEquals("绿源农业", SPUtils.getComList().get(0).getName());
        assertEquals("℃", SPUtils.getSensorTypMapByAlias().get("wendu").getCompany());

        // With a stored token, a fresh LoginActivity forwards to HomeActivity and finishes itself
        // instead of staying on the form.
        LoginActivity again = start(LoginActivity.class, null);
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void formChecksKeepTheUserOnTheForm() {
        LoginActivity form = start(LoginActivity.class, null);
        // The checks come in order: empty fields are refused first, then the unticked agreement
        // checkbox. Both are plain toasts read at once, with no server reply involved.
        click(form, R.id.login_tv);
        assertEquals("用户名或密码不能为空", toast());

        type(form, R.id.username, "13800000001");
        type(form, R.id.password, "abc123");
        click(form, R.id.login_tv);
        assertEquals("请先阅读《隐私政策》和《用户协议》\n并勾选✔同意.", toast());

        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        // With the box ticked, a wrong password reaches the server, and its reply arrives
        // asynchronously, hence waitToastText.
        type(form, R.id.password, "wrong");
        click(form, R.id.login_tv);
        waitToastText("用户名或密码错误");
        // A failed login starts nothing, keeps the form open and stores no token.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
        assertTrue(android.text.TextUtils.isEmpty(SPUtils.getToken()));
    }

    @Test
    public void eyeIconShowsAndHidesThePassword() {
        LoginActivity form = start(LoginActivity.class, null);
        EditText password = form.findViewById(R.id.password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Each click toggles the transformation method, so two clicks return to masked input.
        click(form, R.id.hide_password);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(form, R.id.hide_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void agreementAndPrivacyPolicyOpen() {
        LoginActivity form = start(LoginActivity.class, null);
        click(form, R.id.user_agreement);
        Activity page = next(form);
        assertTrue(page instanceof UserAgreementActivity);
        assertEquals("用户协议", text(page, R.id.title));
        assertEquals(View.VISIBLE, page.findViewById(R.id.user_agreement_text).getVisibility());

        // The privacy page is started from the same form. It shows its own text block and hides
        // the agreement block.
        click(form, R.id.privacy_policy);
        page = next(form);
        assertEquals("隐私政策", text(page, R.id.title));
        assertEquals(View.VISIBLE, page.findViewById(R.id.privacy_policy_text).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.user_agreement_text).getVisibility());
    }
}
