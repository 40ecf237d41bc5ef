/*
 * Drives the logged-in home screen through Robolectric, using helpers inherited from AccountTest
 * and the fake server's JSON store. One test clicks each bottom tab. It checks which of the five
 * fragments in home.fragmentList is shown and which tab buttons stay enabled. The other test
 * changes the store's appVersion record to force an update and follows the download through to the
 * installer intent. It then sets versioncode to 1 and checks that a second login opens nothing.
 * That test changes shared server data, so it restores those fields in a finally block.
 */
package com.talmevio.location.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.google.gson.JsonObject;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.talmevio.location.R;
import com.talmevio.location.activity.AppVersionUpdateActivity;
import com.talmevio.location.activity.HomeActivity;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.camera.MonitorFragment;
import com.talmevio.location.download.ApkDownload;
import com.talmevio.location.fragment.ControlCenterFragment;
import com.talmevio.location.fragment.HomeFragment2;
import com.talmevio.location.fragment.PersonalFragment;
import com.talmevio.location.fragment.WebviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The five tabs, and the version check with its download. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AccountTest {
    @Test
    public void tabsSwitchTheirFragments() {
        HomeActivity home = (HomeActivity) login("13800000001", "abc123");
        int[] tabs = {R.id.message_llt, R.id.monitor_llt, R.id.control_center_llt, R.id.storage_llt, R.id.me_llt};
        Class<?>[] shown = {HomeFragment2.class, MonitorFragment.class, ControlCenterFragment.class, WebviewFragment.class, PersonalFragment.class};
        // Clicks run from the last tab down to the first, and after every click all five tabs are
        // checked, not only the clicked one.
        for (int t = tabs.length - 1; t >= 0; t--) {
            click(home, tabs[t]);
            for (int i = 0; i < tabs.length; i++) {
                Fragment f = home.fragmentList.get(i);
                assertEquals(shown[i], f.getClass());
                // Only the clicked tab's fragment is visible. For example, after clicking the
                // storage tab (t = 3), fragments 0, 1, 2 and 4 all report isHidden() true.
                assertEquals("tab " + t + " fragment " + i, i != t, f.isHidden());
                // The selected tab's own button is the disabled one, and the other four stay
                // enabled.
                assertEquals(i != t, home.findViewById(tabs[i]).isEnabled());
            }
        }
        // the system recreates the web tab by its no-argument constructor
        new FragmentFactory().instantiate(home.getClassLoader(), WebviewFragment.class.getName());
    }

    /**
     * One test only opens the update screen: Aria keeps its task lists, database and listeners in
     * static fields, which outlive Robolectric's reset between tests.
     */
    @Test
    public void forcedUpdateDownloadsAndNoNewerVersionOpensNothing() throws Exception {
        // This is the store's record itself, so the properties set on it change what the app
        // fetches at its next version check.
        JsonObject version = server.store.data.getAsJsonObject("appVersion");
        try {
            // With sign set to 1 the update screen is expected to hide its cancel button, which
            // the assertions below rely on.
            version.addProperty("sign", 1);
            HomeActivity home = (HomeActivity) login("13800000001", "abc123");
            // The version check answers asynchronously after login, so the test polls until home
            // has queued the next activity.
            waitUntil("update screen", () -> shadowOf(home).peekNextStartedActivity() != null);
            Activity update = next(home);
            assertTrue(update instanceof AppVersionUpdateActivity);
            assertFalse(visible(update, R.id.cancel));
            click(update, R.id.confirm);
            assertFalse(visible(update, R.id.confirm));
            Application app = RuntimeEnvironment.getApplication();
            // The installer is started on the application, not on the update activity. The wait
            // also ends on the failure message, so a failed download shows its text in the
            // assertion that follows.
            waitUntil("download", () -> shadowOf(app).peekNextStartedActivity() != null || text(update, R.id.message).startsWith("下载更新失败"));
            Intent install = shadowOf(app).getNextStartedActivity();
            assertTrue(text(update, R.id.message), install != null);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content://com.talmevio.location.provider/external_cache/update.apk", install.getData().toString());
            // The APK written to ApkDownload.CACHE_PATH must match the server's file byte for
            // byte.
            assertArrayEquals(Files.readAllBytes(new File(server.filesDir, "app-update.apk").toPath()), Files.readAllBytes(new File(ApkDownload.CACHE_PATH).toPath()));
            assertTrue(update.isFinishing());
            assertTrue(SPUtils.getFirstOpen());

            // With versioncode set to 1, the served version is expected not to be newer, so the
            // next check must open nothing.
            version.addProperty("versioncode", "1");
            // the next start of the app (after the installer, through the login form)
            Activity again = login("13800000001", "abc123");
            assertTrue(again instanceof HomeActivity);
            // When nothing opens there is no event to wait for, so the test waits a fixed 1500 ms
            // for the check to finish before asserting that no activity was started.
            long end = System.currentTimeMillis() + 1500;
            waitUntil("the version check", () -> System.currentTimeMillis() > end);
            assertNull(shadowOf(again).getNextStartedActivity());
        } finally {
            // These run even when an assertion fails, because server is shared with the other
            // tests.
            version.addProperty("sign", 0);
            version.addProperty("versioncode", "2");
        }
    }
}
