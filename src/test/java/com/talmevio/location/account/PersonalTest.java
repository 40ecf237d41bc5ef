/*
 * Covers what a logged-in user does from the Me tab: joining a company by code, switching company,
 * viewing the avatar, opening settings, editing profile fields, authenticating, logging out, and
 * losing the session on the server. Four static helpers open the Me tab, open settings from it,
 * read a TextView in a fragment, and take the next activity started on the application. Tests that
 * change the stored user work on an account from newUser(1), and the read-only tests use the first
 * seeded account.
 */
package com.talmevio.location.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.talmevio.location.R;
import com.talmevio.location.activity.AuthenticateActivity;
import com.talmevio.location.activity.HomeActivity;
import com.talmevio.location.activity.JoinCompanyActivity;
import com.talmevio.location.activity.LoginActivity;
import com.talmevio.location.activity.PersonalInfoActivity;
import com.talmevio.location.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Joining a company, the Me tab, settings, profile edits, authentication; and a lapsed session. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest extends AccountTest {
    /**
     * Index 4 of fragmentList is the Me fragment, in the tab order HomeTest checks.
     */
    static Fragment meTab(HomeActivity home) {
        click(home, R.id.me_llt);
        return home.fragmentList.get(4);
    }

    /**
     * The button is in the Me fragment, but the settings screen is started by home, so the next
     * activity is read from home.
     */
    static Activity openSetting(HomeActivity home) {
        click(meTab(home), R.id.setting);
        return next(home);
    }

    static String textIn(Fragment f, int id) {
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    /**
     * Activities started through the application context, such as the login form after logout,
     * queue on the application's shadow rather than on an activity's. This call also removes the
     * intent from that queue.
     */
    static String appStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void joinCompanyByCode() {
        String phone = newUser(1);
        HomeActivity home = home(phone, "abc123");
        click(meTab(home), R.id.join_company);
        Activity join = next(home);
        assertTrue(join instanceof JoinCompanyActivity);

        // An unknown code ends in the server's error toast. The join button is then clicked again
        // for a fresh dialog.
        click(join, R.id.join_company);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.code)).setText("NOPE99");
        ask.findViewById(R.id.join).performClick();
        waitToastText("企业码不存在");

        click(join, R.id.join_company);
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.code)).setText("FS2022");
        again.findViewById(R.id.join).performClick();
        // Success replaces the input dialog with a new one, so the wait compares against the
        // dialog that sent the valid code. The new dialog's join button then sends the user to the
        // login form.
        waitUntil("success dialog", () -> ShadowDialog.getLatestDialog() != again);
        ShadowDialog.getLatestDialog().findViewById(R.id.join).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), appStarted());
        // The store now lists company 1 and the joined company 2.
        assertEquals("[1,2]", server.store.user(phone).get("companies").toString());

        // Logging in again reloads the company list, where the joined company is second.
        login(phone, "abc123");
        assertEquals("丰收合作社", SPUtils.getComList().get(1).getName());
    }

    @Test
    public void meTabShowsProfileAndSwitchesCompany() {
        HomeActivity home = home("13800000001", "abc123");
        Fragment me = meTab(home);
        // The main looper is advanced one second before the fragment's texts are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("绿源农业", textIn(me, R.id.company_name));
        assertEquals("张农", textIn(me, R.id.realname));

        click(me, R.id.user_pic);
        Activity photo = next(home);
        // The photo viewer gets the avatar URL as the first entry of a "urls" array and pages
        // through exactly one image.
        assertEquals(SPUtils.getUserPic(), photo.getIntent().getStringArrayExtra("urls")[0]);
        assertEquals(1, ((ViewPager) photo.findViewById(R.id.view_pager)).getAdapter().getCount());

        click(me, R.id.company_name);
        // The company picker is a popup window whose content is a LinearLayout of TextView rows,
        // and row 1 holds the second company.
        LinearLayout rows = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("丰收合作社", ((TextView) rows.getChildAt(1)).getText().toString());
        rows.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // Picking a row sets the current company in SPUtils to id 2. Both the Me tab and the first
        // tab's fragment then show its name.
        assertEquals(2, SPUtils.getCurrentCompany().getId());
        assertEquals("丰收合作社", textIn(me, R.id.company_name));
        assertEquals("丰收合作社", textIn(home.fragmentList.get(0), R.id.company_name));
    }

    @Test
    public void settingsOpenInfoAndAuthenticationAndLogOut() throws IOException {
        HomeActivity home = home("13800000001", "abc123");
        Activity setting = openSetting(home);
        click(setting, R.id.personal_info);
        Activity info = next(setting);
        assertTrue(info instanceof PersonalInfoActivity);
        assertEquals("张农", text(info, R.id.nickname));
        assertEquals("男", text(info, R.id.sex));
        click(setting, R.id.authenticate);
        assertTrue(next(setting) instanceof AuthenticateActivity);

        // The token is checked against the server before and after logout: 200 while the session
        // lives, and 401 once logout has ended it on the server.
        String token = SPUtils.getToken();
        assertEquals(200, serverCode(token));
        click(setting, R.id.logout);
        // Logout goes through the server, so the test waits for the login form's intent on the
        // application.
        waitUntil("login form", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), appStarted());
        assertEquals(401, serverCode(token));
        // Logout also clears the stored token and sets the first-open flag.
        assertTrue(TextUtils.isEmpty(SPUtils.getToken()));
        assertTrue(SPUtils.getFirstOpen());
    }

    @Test
    public void editAvatarUploadsAndSaves() throws IOException {
        String phone = newUser(1);
        Activity setting = openSetting(home(phone, "abc123"));
        click(setting, R.id.personal_info);
        Activity info = next(setting);
        click(info, R.id.avatar_llt);
        Activity edit = next(info);
        // Submitting before an avatar is chosen is refused locally with a toast.
        click(edit, R.id.submit);
        assertEquals("请选择头像!", toast());

        click(edit, R.id.avatar);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        pickImage(edit);
        // The picked image must finish uploading before submit is pressed.
        waitUpload();
        click(edit, R.id.submit);
        waitToastText("修改成功");
        // The stored head is a URL whose last path segment names the file saved in the server's
        // files directory, and the same URL is cached in SPUtils.
        String head = server.store.user(phone).get("head").getAsString();
        assertTrue(new File(server.filesDir, head.substring(head.lastIndexOf('/') + 1)).isFile());
        assertEquals(head, SPUtils.getUserPic());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void editNicknameAndSex() {
        String phone = newUser(1);
        Activity setting = openSetting(home(phone, "abc123"));
        click(setting, R.id.personal_info);
        Activity info = next(setting);
        click(info, R.id.nickname_llt);
        Activity nickname = next(info);
        // An empty nickname is refused locally, before any request.
        click(nickname, R.id.submit);
        assertEquals("请输入昵称!", toast());
        type(nickname, R.id.nickname, "小王");
        click(nickname, R.id.submit);
        // The screen finishing is the signal that the server accepted the change.
        waitUntil("nickname saved", nickname::isFinishing);

        click(info, R.id.sex_llt);
        Activity sex = next(info);
        click(sex, R.id.female);
        click(sex, R.id.submit);
        waitUntil("sex saved", sex::isFinishing);
        // The toast read here comes from the sex screen, the latest one shown.
        assertEquals("修改成功", toast());
        JsonObject user = server.store.user(phone);
        assertEquals("小王", user.get("nickname").getAsString());
        // Choosing female stores sex as the integer 1, and the info screen then shows 女.
        assertEquals(1, user.get("sex").getAsInt());

        // A new info screen is opened so the values come from a fresh start rather than from the
        // screen opened before the edits.
        click(setting, R.id.personal_info);
        Activity shown = next(setting);
        assertEquals("小王", text(shown, R.id.nickname));
        assertEquals("女", text(shown, R.id.sex));
    }

    @Test
    public void authenticatePersonAndCompany() throws IOException {
        String phone = newUser(1);
        Activity setting = openSetting(home(phone, "abc123"));
        click(setting, R.id.authenticate);
        Activity auth = next(setting);
        // The states arrive asynchronously, and both read as not authenticated for this account.
        waitUntil("states", () -> "未认证".equals(text(auth, R.id.personal)) && "未认证".equals(text(auth, R.id.company)));

        click(auth, R.id.personal);
        Activity person = next(auth);
        // Submit checks name first, then the front ID picture, then the back. Each refusal is a
        // toast read at once.
        click(person, R.id.submit);
        assertEquals("请输入姓名", toast());
        type(person, R.id.username, "王五");
        type(person, R.id.idcard_number, "370786199001011234");
        type(person, R.id.phone, phone);
        click(person, R.id.submit);
        assertEquals("请上传身份证人脸面", toast());
        // positive and negative are the two ID picture slots, and each pick is uploaded before the
        // next submit.
        click(person, R.id.positive);
        pickImage(person);
        waitUpload();
        click(person, R.id.submit);
        assertEquals("请上传身份证国徽面", toast());
        click(person, R.id.negative);
        pickImage(person);
        waitUpload();
        click(person, R.id.submit);
        waitUntil("personal form sent", person::isFinishing);
        JsonObject sent = server.store.user(phone).getAsJsonObject("personalAuth");
        assertEquals("王五", sent.get("name").getAsString());
        assertEquals("370786199001011234", sent.get("cord").getAsString());
        // The two uploads must be stored as different pictures for the two sides.
        assertTrue(!sent.get("idPicPositive").equals(sent.get("idPicReverse")));

        click(auth, R.id.company);
        Activity company = next(auth);
        // The company form checks name, logo and business license in that order, in the same way.
        click(company, R.id.submit);
        assertEquals("请输入公司名称", toast());
        type(company, R.id.company_name, "新禾农场");
        click(company, R.id.submit);
        assertEquals("请上传公司LOGO", toast());
        click(company, R.id.company_logo);
        pickImage(company);
        waitUpload();
        click(company, R.id.submit);
        assertEquals("请上传营业执照", toast());
        click(company, R.id.business_license);
        pickImage(company);
        waitUpload();
        click(company, R.id.submit);
        waitUntil("company form sent", company::isFinishing);
        assertEquals("新禾农场", server.store.user(phone).getAsJsonObject("companyAuth").get("name").getAsString());

        click(setting, R.id.authenticate);
        Activity again = next(setting);
        // Once both forms are sent, both states read as under review.
        waitUntil("states", () -> "审核中".equals(text(again, R.id.personal)) && "审核中".equals(text(again, R.id.company)));
        // Earlier intents are cleared so the null check below sees only what clicking personal
        // starts.
        shadowOf(again).clearNextStartedActivities();
        click(again, R.id.personal);
        // A personal form that was already submitted is refused with a toast and opens no screen.
        assertEquals("已提交过审核!", toast());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void lapsedSessionLogsOutFromAScreen() {
        String phone = newUser(1);
        Activity setting = openSetting(home(phone, "abc123"));
        click(setting, R.id.personal_info);
        Activity info = next(setting);
        click(info, R.id.nickname_llt);
        Activity nickname = next(info);
        String token = SPUtils.getToken();
        // The session is ended on the server only, and the app still holds the token, so the next
        // request is the first to meet the lapse. The store is given the token without its "Bearer
        // " prefix, taking everything after the first space.
        server.store.logout(token.substring(token.indexOf(' ') + 1));

        type(nickname, R.id.nickname, "小李");
        click(nickname, R.id.submit);
        // The rejected save shows the expiry toast, clears the stored token and opens the login
        // form. The nickname stays at the account's default.
        waitToastText("登录已经过期");
        assertEquals(LoginActivity.class.getName(), appStarted());
        assertTrue(TextUtils.isEmpty(SPUtils.getToken()));
        assertEquals("新用户", server.store.user(phone).get("nickname").getAsString());
    }
}
