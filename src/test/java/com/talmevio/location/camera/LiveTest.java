/*
 * Drives an encrypted camera's live view and its playback screens, starting from the 大棚监控 card.
 * opened builds the live activity from the intent the card click started. live adds play and the
 * verify-code round: a wrong code must be refused with a toast and a new dialog, the right one
 * must start playing. The playback test reads the success toast, and private fields of the player
 * and time bar by reflection, to check where playback starts.
 */
package com.talmevio.location.camera;

import android.app.Activity;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talmevio.location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.videogo.openapi.EZPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import timerulers.yongxiang.com.timerulerslib.views.RecordDataExistTimeSegment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Live view of an encrypted camera (verify code asked, a wrong one refused) and its playback. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest extends CameraTest {
    /** Opens the live view of the first camera, taps play (no surface comes up here) and gives the verify code. */
    static Activity live(FragmentActivity home) {
        Activity live = opened(home).get();
        click(live, R.id.play_ib);
        Dialog ask = dialog();
        assertTrue("verify code asked", ask.isShowing());
        enterCode(ask, "WRONG1");
        waitToastText("验证码错误");
        // The refused dialog stays the latest until a new one is shown, so the wait needs a
        // different dialog that is showing.
        waitUntil("asked again", () -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());
        enterCode(dialog(), "ABCDEF");
        // Playing is taken as the loading text being hidden; no video surface is checked.
        waitUntil("playing", () -> live.findViewById(R.id.loading_tv).getVisibility() != View.VISIBLE);
        return live;
    }

    /** Opens the live view of the first camera from its card. */
    static ActivityController<EZRealPlayActivity> opened(FragmentActivity home) {
        row(page(home, "大棚监控"), R.id.device_name, "一号大棚摄像机").findViewById(R.id.cover_image).performClick();
        // setup takes the activity through create, start and resume with the exact intent the card
        // click started.
        return Robolectric.buildActivity(EZRealPlayActivity.class, started(home, EZRealPlayActivity.class)).setup();
    }

    @Test
    public void codeGivenAfterTheScreenPausedAndResumedPlays() {
        ActivityController<EZRealPlayActivity> live = opened(monitor());
        click(live.get(), R.id.play_ib);
        Dialog ask = dialog();
        // The dialog is shown before the pause and resume, and the code is given to that same
        // dialog afterwards; playback must still start.
        live.pause().resume();
        enterCode(ask, "ABCDEF");
        waitUntil("playing", () -> live.get().findViewById(R.id.loading_tv).getVisibility() != View.VISIBLE);
    }

    @Test
    public void liveViewAsksTheCodePlaysSnapshotsAndStops() {
        Activity live = live(monitor());
        // Snapshots need external storage reported as mounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        click(live, R.id.realplay_previously_btn);
        waitUntil("snapshot", () -> toast() != null && toast().startsWith("已保存至相册"));
        // The toast ends with the saved file's path, so cutting off the prefix leaves the file
        // that must exist.
        assertTrue(new java.io.File(toast().substring("已保存至相册".length())).isFile());
        click(live, R.id.play_ib);
        // A second tap on play stops playback, and the loading text must say so.
        assertEquals("播放停止", text(live, R.id.loading_tv));
        click(live, R.id.full_screen);
        Activity full = start(EZRealPlayFullScreenActivity.class, started(live, EZRealPlayFullScreenActivity.class));
        click(full, R.id.playback_record);
        started(full, EZPlayBackActivity.class);
    }

    /** The intent that starts that screen, skipping others (the home's version check may come in between). */
    static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent[] i = new Intent[1];
        // Each poll takes the next started intent off the activity's queue, so intents for other
        // screens are consumed and dropped until one names this class; the one-element array
        // carries it out of the lambda.
        waitUntil(screen.getSimpleName(), () -> (i[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null
                && i[0].getComponent().getClassName().equals(screen.getName()));
        return i[0];
    }

    @Test
    public void playbackPlaysSkipsTenSecondsPicksADayAndSearchesATime() {
        Activity live = live(monitor());
        click(live, R.id.playback_record);
        Activity playback = next(live);
        // The success toast signals that playback started; the title's first 4 characters must be
        // the current year.
        waitUntil("playback", () -> "播放成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()).substring(0, 4),
                text(playback, R.id.title_date).substring(0, 4));
        // Toasts are cleared before each action so the wait sees a new success toast, not the one
        // before.
        ShadowToast.reset();
        click(playback, R.id.forword10s);
        waitUntil("restarted", () -> "播放成功！".equals(ShadowToast.getTextOfLatestToast()));

        // Yesterday from the date picker: its title, its whole day on the time bar, played from its first record.
        Calendar day = Calendar.getInstance();
        // Calendar rolls the month and year back as needed, so the first of a month gives the last
        // day of the month before.
        day.add(Calendar.DAY_OF_MONTH, -1);
        click(playback, R.id.title_date_llt);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.getDatePicker().updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        ShadowToast.reset();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(day.getTime()), text(playback, R.id.title_date));
        waitUntil("yesterday plays", () -> "播放成功！".equals(ShadowToast.getTextOfLatestToast()));
        Object bar = playback.findViewById(R.id.my_timebar_view);
        List<RecordDataExistTimeSegment> clips = ReflectionHelpers.getField(bar, "clips");
        // Times are cut to whole seconds before comparing, e.g. 1000999 ms becomes 1000000. The
        // first clip must run from 00:00:00 to 23:59:59 of the picked day, and the player must
        // show a frame within 3 seconds of its start.
        assertEquals(at(day, 0, 0, 0), clips.get(0).getStartTimeInMillisecond() / 1000 * 1000);
        assertEquals(at(day, 23, 59, 59), clips.get(0).getEndTimeInMillisecond() / 1000 * 1000);
        assertEquals(at(day, 0, 0, 0), osd(playback), 3000);

        // Search a time: 09:30:00 of that day, picked and searched, plays from there.
        click(playback, R.id.select_time);
        ViewGroup root = playback.findViewById(R.id.timer_picker_root_view);
        int[] hms = {9, 30, 0};
        // The first three NumberPickers in tree order take the hours, minutes and seconds.
        // setValue does not notify the listener, so the change is delivered through the shadow
        // with 0 as the old value.
        for (int i = 0; i < 3; i++) {
            NumberPicker n = all(root, NumberPicker.class).get(i);
            n.setValue(hms[i]);
            Shadows.shadowOf(n).getOnValueChangeListener().onValueChange(n, 0, hms[i]);
        }
        // Every TextView under the picker that reads 确定 is clicked.
        for (TextView t : all(root, TextView.class)) if ("确定".equals(t.getText().toString())) t.performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 09:30:00", text(playback, R.id.select_time));
        ShadowToast.reset();
        click(playback, R.id.search_time);
        waitUntil("searched time plays", () -> "播放成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The player's frame time and the bar's private cursorTime must each be within 3 seconds
        // of 09:30:00.
        assertEquals(at(day, 9, 30, 0), osd(playback), 3000);
        assertEquals(at(day, 9, 30, 0), (long) ReflectionHelpers.getField(bar, "cursorTime"), 3000);
    }

    static long at(Calendar day, int h, int m, int s) {
        // Works on a clone so day is left unchanged, e.g. at(day, 9, 30, 0) is 09:30:00.000 of
        // that date in the default time zone.
        Calendar c = (Calendar) day.clone();
        c.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), h, m, s);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The time of the frame the player shows. */
    static long osd(Activity playback) {
        // Reads the activity's private mEZPlayer field by reflection.
        return ((EZPlayer) ReflectionHelpers.getField(playback, "mEZPlayer")).getOSDTime().getTimeInMillis();
    }

    /** The views of that type under root, in order. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> all = new ArrayList<>();
        collect(root, type, all);
        return all;
    }

    static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        // Depth-first, parent before its children, so the list follows the view tree's order.
        if (type.isInstance(v)) out.add(type.cast(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
    }
}
