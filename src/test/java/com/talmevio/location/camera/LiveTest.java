package com.talmevio.location.camera;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talmevio.location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Live view of an encrypted camera (verify code asked, a wrong one refused) and its playback. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest extends CameraTest {
    /** Opens the live view of the first camera, taps play (no surface comes up here) and gives the verify code. */
    static Activity live(FragmentActivity home) {
        row(page(home, "大棚监控"), R.id.device_name, "一号大棚摄像机").findViewById(R.id.cover_image).performClick();
        waitUntil("live view", () -> {
            android.content.Intent i = org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity();
            if (i != null && !i.getComponent().getClassName().equals(EZRealPlayActivity.class.getName())) {
                org.robolectric.Shadows.shadowOf(home).getNextStartedActivity(); // the home's version check
            }
            return i != null && i.getComponent().getClassName().equals(EZRealPlayActivity.class.getName());
        });
        Activity live = next(home);
        click(live, R.id.play_ib);
        Dialog ask = dialog();
        assertTrue("verify code asked", ask.isShowing());
        enterCode(ask, "WRONG1");
        waitToastText("验证码错误");
        waitUntil("asked again", () -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());
        enterCode(dialog(), "ABCDEF");
        waitUntil("playing", () -> live.findViewById(R.id.loading_tv).getVisibility() != View.VISIBLE);
        return live;
    }

    @Test
    public void liveViewAsksTheCodePlaysSnapshotsAndStops() {
        Activity live = live(monitor());
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        click(live, R.id.realplay_previously_btn);
        waitUntil("snapshot", () -> toast() != null && toast().startsWith("已保存至相册"));
        assertTrue(new java.io.File(toast().substring("已保存至相册".length())).isFile());
        click(live, R.id.play_ib);
        assertEquals("播放停止", text(live, R.id.loading_tv));
    }

    @Test
    public void playbackOfTheDayPlaysAndSkipsTenSeconds() {
        Activity live = live(monitor());
        click(live, R.id.playback_record);
        Activity playback = next(live);
        waitUntil("playback", () -> "播放成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()).substring(0, 4),
                text(playback, R.id.title_date).substring(0, 4));
        ShadowToast.reset();
        click(playback, R.id.forword10s);
        waitUntil("restarted", () -> "播放成功！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
