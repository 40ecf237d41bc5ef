/*
 * Tests the storage tab's WebView and the JavaScript bridge the app registers under the name
 * "android", along with the Me tab buttons that open pages in WebviewActivity. The bridge getters
 * are compared with what SPUtils holds after login. Scan and file-input requests go out as
 * activities started for result, and the test feeds results back through the home activity's
 * shadow. FileCallback records what the page's file input receives, fileInput builds the chooser
 * parameters, and file maps a FileProvider URI back to a file on disk.
 */
package com.talmevio.location.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.talmevio.location.R;
import com.talmevio.location.activity.HomeActivity;
import com.talmevio.location.activity.ScanQRCodeActivity;
import com.talmevio.location.activity.WebviewActivity;
import com.talmevio.location.interfaces.WebAppIntefaces;
import com.talmevio.location.interfaces.WebAppIntefaces4Fragment;
import com.talmevio.location.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The storage tab's page and its bridge, and the Me tab's web tools. */
@RunWith(RobolectricTestRunner.class)
public class WebTest extends AccountTest {
    /** What the page's file input gets back. */
    static class FileCallback implements ValueCallback<Uri[]> {
        /**
         * Stays null when the app answers with nothing, and called tells that case apart from no
         * answer at all.
         */
        Uri[] value;
        boolean called;

        @Override
        public void onReceiveValue(Uri[] value) {
            this.value = value;
            called = true;
        }
    }

    /**
     * Only getMode, getAcceptTypes and isCaptureEnabled carry values; the title, file name hint
     * and createIntent all return null.
     */
    static WebChromeClient.FileChooserParams fileInput(String accept, boolean capture) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{accept}; }
            public boolean isCaptureEnabled() { return capture; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
    }

    /**
     * The file behind one of the app's FileProvider addresses (roots from res/xml/file_paths); read
     * directly, as ContentResolver's streams cannot be closed on this JVM without opening java.io.
     */
    static File file(Uri uri) {
        assertEquals("com.talmevio.location.provider", uri.getAuthority());
        // The first path segment is the provider root. "cache" maps to the app's cache directory
        // and "external" to external storage, and any other root fails the assertion.
        String root = uri.getPathSegments().get(0);
        File dir = root.equals("cache") ? RuntimeEnvironment.getApplication().getCacheDir() : Environment.getExternalStorageDirectory();
        assertTrue(root, root.equals("cache") || root.equals("external"));
        // The relative path follows the root and its two slashes. For example, /cache/a.jpg with
        // root "cache" (5 chars) drops 7 chars, leaving a.jpg.
        return new File(dir, uri.getPath().substring(root.length() + 2));
    }

    @Test
    public void storageTabBridgeAnswersThePage() throws IOException {
        HomeActivity home = home("13800000001", "abc123");
        click(home, R.id.storage_llt);
        // Index 3 of fragmentList is the storage tab.
        Fragment storage = home.fragmentList.get(3);
        WebView web = storage.requireView().findViewById(R.id.web_view);
        ShadowWebView page = shadowOf(web);
        assertEquals("http://203.0.113.10:8033/", page.getLastLoadedUrl());

        WebAppIntefaces4Fragment android = (WebAppIntefaces4Fragment) page.getJavascriptInterface("android");
        // The current park is filled after login, so the test waits for it before comparing
        // getParkId.
        waitUntil("current park", () -> SPUtils.getCurrentPark() != null);
        assertEquals(SPUtils.getToken(), android.getToken());
        assertEquals("13800000001", android.getUsername());
        assertEquals(1, android.getComId());
        assertTrue(android.getCompany().contains("绿源农业"));
        assertEquals(SPUtils.getCurrentPark().getId(), android.getParkId());
        android.showToast("已入库");
        assertEquals("已入库", toast());

        // The flag set before scan comes back as the callback's first argument, and the scan
        // result as its second.
        android.setFlag("shelf");
        android.scan();
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ScanQRCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner's result reaches the page as a javascript: URL loaded into the WebView.
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "A-01"));
        assertEquals("javascript:scanShelfCallback(\"shelf\",\"A-01\")", page.getLastLoadedUrl());

        // the file input: a picked picture, a cancelled pick, a photo
        FileCallback picked = new FileCallback();
        // The chooser starts a picker for result, and pickImage answers it. The callback then
        // receives a provider URI whose file has content.
        page.getWebChromeClient().onShowFileChooser(web, picked, fileInput("image/*", false));
        pickImage(home);
        assertTrue(file(picked.value[0]).length() > 0);

        FileCallback cancelled = new FileCallback();
        page.getWebChromeClient().onShowFileChooser(web, cancelled, fileInput("image/*", false));
        // A cancelled pick still calls the callback, with null.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.called);
        assertNull(cancelled.value);

        // a GIF is refused and a video is not recorded: the input is answered with nothing
        FileCallback gif = new FileCallback();
        page.getWebChromeClient().onShowFileChooser(web, gif, fileInput("image/*", false));
        // The picture built with picture(home, true) is refused, and the input is answered with
        // null.
        pickImage(home, picture(home, true));
        assertTrue(gif.called);
        assertNull(gif.value);
        FileCallback video = new FileCallback();
        // With a video accept type and capture on, the app shows a toast and answers null.
        page.getWebChromeClient().onShowFileChooser(web, video, fileInput("video/*", true));
        assertEquals("暂不支持录像!", toast());
        assertTrue(video.called);
        assertNull(video.value);

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // A camera activity is registered for ACTION_IMAGE_CAPTURE so the capture path resolves a
        // handler.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath()); // DCIM under it, as on a device
        FileCallback photo = new FileCallback();
        page.getWebChromeClient().onShowFileChooser(web, photo, fileInput("image/*", true));
        Intent shoot = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
        // The camera's output is simulated by copying a PNG to the file behind EXTRA_OUTPUT before
        // the OK result, which carries no data. The callback then gets a URI to a non-empty file.
        Files.copy(png().toPath(), file(shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).toPath());
        shadowOf(home).receiveResult(shoot, Activity.RESULT_OK, null);
        assertTrue(file(photo.value[0]).length() > 0);
    }

    @Test
    public void webToolsOpenTheirPages() {
        HomeActivity home = home("13800000001", "abc123");
        click(home, R.id.me_llt);
        Fragment me = home.fragmentList.get(4);
        int[] tools = {R.id.in_warehouse, R.id.out_warehouse, R.id.inventory, R.id.exchange, R.id.work_order, R.id.smart_control, R.id.robot};
        String[] pages = {"Submit/appy/Warehousing.html", "Submit/appy/Delivery.html", "checkpro/view/dialogWare.html",
                "Submit/appy/Adjustment.html", "Workorderlist/app-html", "zhineng/view/", "robot/robot.html"};
        // Each tool button starts WebviewActivity with a "url" extra ending in that tool's page
        // path. The intent is removed from the queue after each check except the last.
        for (int i = 0; i < tools.length; i++) {
            click(me, tools[i]);
            Intent started = shadowOf(home).peekNextStartedActivity();
            assertEquals(WebviewActivity.class.getName(), started.getComponent().getClassName());
            assertTrue(started.getStringExtra("url"), started.getStringExtra("url").endsWith(pages[i]));
            if (i < tools.length - 1) shadowOf(home).getNextStartedActivity();
        }

        click(me, R.id.in_warehouse);
        Activity tool = next(home);
        ShadowWebView page = shadowOf((WebView) tool.findViewById(R.id.web_view));
        assertEquals("http://portal.example/Submit/appy/Warehousing.html", page.getLastLoadedUrl());
        // The activity's bridge is WebAppIntefaces, which gives the same token and company id as
        // SPUtils, and its finish closes the hosting activity.
        WebAppIntefaces android = (WebAppIntefaces) page.getJavascriptInterface("android");
        assertEquals(SPUtils.getToken(), android.getToken());
        assertEquals(1, android.getComId());
        android.finish();
        assertTrue(tool.isFinishing());
    }
}
