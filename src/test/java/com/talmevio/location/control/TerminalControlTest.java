/*
 * Drives the terminal control screen from the control-centre tab and checks it against the
 * terminal records in the server store. It covers rows per device type and greenhouse, on/off
 * shown through background drawables, confirm dialogs that switch outputs, roller moves with and
 * without a timer, and refused commands. State is read on two sides: the row widgets, and the
 * store's status and timers objects through on() and terminal(), so a command counts as sent only
 * once the store changed. A roller move is seen in two steps: the row first shows "0%" (the stop
 * before moving), and only after the main looper is advanced one second does it show the
 * continuous message or a countdown. Tests that change the store undo it in finally blocks.
 */
package com.talmevio.location.control;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talmevio.location.R;
import com.talmevio.location.bean.TerminalData;
import com.talmevio.location.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TerminalControlActivity: terminals of each type per greenhouse, their status and commands. */
@RunWith(RobolectricTestRunner.class)
public class TerminalControlTest extends ControlBase {
    /** Opens the control screen of the tab's current greenhouse from the device button. */
    static Activity open(int button, String place) {
        Activity home = home();
        View tab = controlTab(home);
        // With a place name, that greenhouse is chosen in the tab's list before the device button
        // is pressed. With null, the tab's first greenhouse stays selected.
        if (place != null) {
            RecyclerView places = tab.findViewById(R.id.rv_place_list);
            clickText(places, place);
        }
        tab.findViewById(button).performClick();
        return next(home);
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rv_terminal_list);
    }

    static int bg(View v) {
        // The resource id the background was inflated from, so that rows can be compared with
        // R.mipmap and R.drawable ids.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    static boolean on(int seqid, String code) {
        // The terminal's current output state as held by the server store, keyed by output code
        // such as "switch_1" or "DO1".
        return terminal(seqid).getAsJsonObject("status").get(code).getAsBoolean();
    }

    @Test
    public void terminalsOfEachTypeShowTheirStatusPerGreenhouse() {
        Activity a = open(R.id.ll_valve, null);
        assertEquals("一号大棚", text(a.getWindow().getDecorView(), R.id.tv_place_name));
        assertEquals(2, list(a).getAdapter().getItemCount());
        assertEquals("1号电磁阀", text(row(list(a), 0), R.id.tv_valve_name));
        // An open valve shows ic_button_check and a closed one ic_button_cancel. The second valve
        // is awaited because its status arrives after the list.
        waitUntil("2号电磁阀 shown open", () -> bg(row(list(a), 1).findViewById(R.id.tv_button)) == R.mipmap.ic_button_check);
        assertEquals(R.mipmap.ic_button_cancel, bg(row(list(a), 0).findViewById(R.id.tv_button)));

        click(a, R.id.ll_light);
        // A light that is on shows a full progress bar (100), and the one in 四十三号大棚 shows 0.
        waitUntil("补光灯 shown on", () -> ((ProgressBar) row(list(a), 0).findViewById(R.id.pb_process)).getProgress() == 100);
        assertEquals("补光灯", text(row(list(a), 0), R.id.tv_light_name));

        // The screen's own place dialog switches greenhouse without going back to the tab.
        clickText(openDialogWith(a.findViewById(R.id.ll_place_list), "四十三号大棚"), "四十三号大棚");
        assertEquals("四十三号大棚", text(a.getWindow().getDecorView(), R.id.tv_place_name));
        assertEquals(1, list(a).getAdapter().getItemCount());
        assertEquals(0, ((ProgressBar) row(list(a), 0).findViewById(R.id.pb_process)).getProgress());
    }

    @Test
    public void switchingOnAndOffAfterTheConfirmDialog() {
        Activity a = open(R.id.ll_wind_machine, null);
        View button = row(list(a), 0).findViewById(R.id.tv_button);
        // Reads the activity's private selectedTerminalData by reflection and waits until the
        // first terminal's startId is filled in before the button is clicked.
        List<TerminalData> terminals = ReflectionHelpers.getField(a, "selectedTerminalData");
        waitUntil("1号风机's functions", () -> terminals.get(0).getStartId() != 0);
        button.performClick();
        // The state is read before confirming, so the expected message and drawables follow the
        // seed. For example, if switch_1 is off, the dialog reads "1号风机 | 开启", the store turns
        // true, and the row shows ic_button_check.
        boolean wasOn = on(3601, "switch_1");
        View d = dialog().getWindow().getDecorView();
        assertEquals("1号风机 | " + (wasOn ? "停止" : "开启"), text(d, R.id.tv_control_message));
        d.findViewById(R.id.tv_check).performClick();
        waitUntil("the dialog closes", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(!wasOn, on(3601, "switch_1"));
        assertEquals(wasOn ? R.mipmap.ic_button_cancel : R.mipmap.ic_button_check, bg(row(list(a), 0).findViewById(R.id.tv_button)));

        row(list(a), 0).findViewById(R.id.tv_button).performClick();
        dialog().getWindow().getDecorView().findViewById(R.id.tv_check).performClick();
        // The second confirm must bring the store back to the starting state, after which the
        // row's drawable is awaited as well.
        waitUntil("switched back", () -> on(3601, "switch_1") == wasOn);
        waitUntil("the row redrawn", () -> bg(row(list(a), 0).findViewById(R.id.tv_button)) == (wasOn ? R.mipmap.ic_button_check : R.mipmap.ic_button_cancel));

        // Cancelled: the row shows the unchanged status again.
        row(list(a), 0).findViewById(R.id.tv_button).performClick();
        dialog().getWindow().getDecorView().findViewById(R.id.tv_cancel).performClick();
        // Cancelling sends nothing, and the row is redrawn with the state it had.
        waitUntil("the row redrawn", () -> bg(row(list(a), 0).findViewById(R.id.tv_button)) == (wasOn ? R.mipmap.ic_button_check : R.mipmap.ic_button_cancel));
    }

    @Test
    public void rollingMachineUpThenStop() {
        Activity a = open(R.id.ll_rolling_machine, "四十三号大棚");
        assertEquals(2, list(a).getAdapter().getItemCount());
        View row = row(list(a), 0);
        assertEquals("1号卷膜机", text(row, R.id.tv_rolling_machine_name));
        row.findViewById(R.id.btn_up).performClick();
        View d = dialog().getWindow().getDecorView();
        // tv_no_timing is shown while the timing picker stands at "不定时".
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_no_timing).getVisibility());
        d.findViewById(R.id.tv_check).performClick();
        waitUntil("the stop before moving", () -> "0%".equals(text(row, R.id.tv_process)));
        // Advancing the main looper by one second lets the move that follows the stop run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("moving up", () -> "设备持续运转中。。。".equals(text(row, R.id.tv_process)));
        // Moving up sets DO1 and leaves DO2 off for terminal 3401.
        assertTrue(on(3401, "DO1"));
        assertFalse(on(3401, "DO2"));
        // While it moves, the up button uses the blue background, and after the stop it uses the
        // gray one.
        assertEquals(R.drawable.sensor_detail_place_blue_bg, bg(row.findViewById(R.id.btn_up)));

        row.findViewById(R.id.btn_stop).performClick();
        d = dialog().getWindow().getDecorView();
        assertEquals("1号卷膜机 | 停止", text(d, R.id.tv_control_message));
        d.findViewById(R.id.tv_check).performClick();
        waitUntil("stopped", () -> !on(3401, "DO1"));
        waitUntil("the row redrawn", () -> bg(row(list(a), 0).findViewById(R.id.btn_up)) == R.drawable.sensor_detail_place_gray_bg);
        // An untimed move leaves no timing task saved for 3401.
        assertNull(SPUtils.getTimingTask().get(3401));
    }

    @Test
    public void waterCurtainsAreListedForTheirGreenhouse() {
        Activity a = open(R.id.ll_water_curtain, null);
        assertEquals(1, list(a).getAdapter().getItemCount());
        // tv_no_terminal is INVISIBLE while there are rows and VISIBLE when the greenhouse has
        // none.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tv_no_terminal).getVisibility());
        assertEquals("1号湿帘", text(row(list(a), 0), R.id.tv_place_name));
        clickText(openDialogWith(a.findViewById(R.id.ll_place_list), "四十三号大棚"), "四十三号大棚");
        assertEquals(0, list(a).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_no_terminal).getVisibility());
    }

    /** Picks a row of the timing dialog as a user's scroll does (setValue alone tells no listener). */
    static void pick(NumberPicker picker, int index) throws Exception {
        // setValueInternal with true as its second argument goes through the same path as a
        // scroll, so the dialog's value-change listener runs.
        Method m = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        m.setAccessible(true);
        m.invoke(picker, index, true);
    }

    @Test
    public void timerValuesAreSentAndCountedDown() throws Exception {
        Activity a = open(R.id.ll_rolling_machine, "四十三号大棚");
        View row = row(list(a), 1);
        row.findViewById(R.id.btn_up).performClick();
        View d = dialog().getWindow().getDecorView();
        NumberPicker picker = d.findViewById(R.id.np_timing_time);
        assertArrayEquals(new String[]{"不定时", "10", "20", "30", "40", "50", "60"}, picker.getDisplayedValues());
        // Index 3 is "30", that is 30 minutes. The distance label then reads "1200".
        pick(picker, 3);
        assertEquals("1200", text(d, R.id.tv_moving_distance));
        // The start is taken in seconds before confirming, so the stored end time can be checked
        // against 30 × 60 = 1800 s. For example, start 1000 and end 2802 gives 1802, which lies
        // within 1800 to 1805.
        long start = System.currentTimeMillis() / 1000;
        d.findViewById(R.id.tv_check).performClick();
        waitUntil("the stop before moving", () -> "0%".equals(text(row, R.id.tv_process)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The countdown shows a whole percentage with no leading zero, never "0%".
        waitUntil("the countdown", () -> text(row, R.id.tv_process).matches("[1-9]\\d*%"));
        assertTrue(on(3402, "DO3"));
        long end = terminal(3402).getAsJsonObject("timers").get("DO3").getAsLong();
        assertTrue(end - start >= 1800 && end - start <= 1805);
        // The saved timing task for 3402 holds two times whose difference is the 1800-second
        // duration.
        List<Long> saved = SPUtils.getTimingTask().get(3402);
        assertEquals(1800L, saved.get(1) - saved.get(0));

        // The next dialog starts at 不定时 again, and that is what it sends.
        row.findViewById(R.id.btn_down).performClick();
        d = dialog().getWindow().getDecorView();
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_no_timing).getVisibility());
        d.findViewById(R.id.tv_check).performClick();
        waitUntil("the stop before moving", () -> "0%".equals(text(row, R.id.tv_process)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Moving down uses DO4, switches DO3 off, and stores no timer for DO4.
        waitUntil("moving down", () -> on(3402, "DO4"));
        assertFalse(on(3402, "DO3"));
        assertFalse(terminal(3402).getAsJsonObject("timers").has("DO4"));
        // Without a timer the row shows the continuous message again.
        waitUntil("no countdown", () -> "设备持续运转中。。。".equals(text(row, R.id.tv_process)));
        row.findViewById(R.id.btn_stop).performClick();
        dialog().getWindow().getDecorView().findViewById(R.id.tv_check).performClick();
        waitUntil("stopped", () -> !on(3402, "DO4"));
    }

    @Test
    public void oneRollersCommandLeavesTheOthersCountdownRunning() throws Exception {
        Activity a = open(R.id.ll_rolling_machine, "四十三号大棚");
        View first = row(list(a), 0), second = row(list(a), 1);
        first.findViewById(R.id.btn_up).performClick();
        View d = dialog().getWindow().getDecorView();
        pick(d.findViewById(R.id.np_timing_time), 1);    // 10 minutes: one per cent each 6 s
        d.findViewById(R.id.tv_check).performClick();
        waitUntil("the stop before moving", () -> "0%".equals(text(first, R.id.tv_process)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With a 10-minute timer the first row must reach "1%" before the second roller is used.
        waitUntil("the countdown", () -> "1%".equals(text(first, R.id.tv_process)));

        // The other roller's stop before its move (no timer) is no stop of the first one.
        second.findViewById(R.id.btn_up).performClick();
        dialog().getWindow().getDecorView().findViewById(R.id.tv_check).performClick();
        waitUntil("the other's stop", () -> "0%".equals(text(second, R.id.tv_process)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("the other moving", () -> on(3402, "DO3"));
        // The first row's countdown must still go on to "2%" after the second roller's stop and
        // move.
        waitUntil("the countdown going on", () -> "2%".equals(text(first, R.id.tv_process)));

        for (View row : new View[]{first, second}) {
            row.findViewById(R.id.btn_stop).performClick();
            dialog().getWindow().getDecorView().findViewById(R.id.tv_check).performClick();
            // Each stop is confirmed and its dialog must close before the next row's stop.
            waitUntil("stopped", () -> !dialog().isShowing());
        }
        // Row 0 is 3401 (DO1) and row 1 is 3402 (DO3); both must end switched off.
        assertFalse(on(3401, "DO1") || on(3402, "DO3"));
    }

    @Test
    public void rollersMoveOnlyInTheirGreenhouse() {
        // A roller in 育苗棚 (its own outputs DO5/DO6): listed there, but its buttons do nothing.
        JsonObject roller = terminal(3401).deepCopy();
        int seqid = 3999;
        roller.addProperty("seqid", seqid);
        roller.addProperty("placeId", 103);
        roller.addProperty("seqname", "育苗卷膜机");
        roller.addProperty("channel", "DO5,DO6");
        JsonObject status = new JsonObject();
        status.addProperty("DO5", false);
        status.addProperty("DO6", false);
        roller.add("status", status);
        JsonArray functions = roller.getAsJsonArray("functions");
        // Function ids are remapped onto the new seqid and keep their last digit. For example, an
        // id ending in 1 becomes 39991.
        for (JsonElement f : functions) f.getAsJsonObject().addProperty("id", seqid * 10 + f.getAsJsonObject().get("id").getAsInt() % 10);
        // The copy is added before open(), so the screen loads it with the seed, and it is removed
        // again in finally.
        server.store.list("terminals").add(roller);
        try {
            Activity a = open(R.id.ll_rolling_machine, "育苗棚");
            assertEquals(1, list(a).getAdapter().getItemCount());
            View row = row(list(a), 0);
            assertEquals("育苗卷膜机", text(row, R.id.tv_rolling_machine_name));
            Dialog before = ShadowDialog.getLatestDialog();
            for (int b : new int[]{R.id.btn_up, R.id.btn_down, R.id.btn_stop}) {
                row.findViewById(b).performClick();
                // No button may open a dialog: the latest dialog must stay the same object as
                // before the clicks.
                assertSame(before, ShadowDialog.getLatestDialog());
            }
            assertFalse(on(seqid, "DO5"));
        } finally {
            server.store.list("terminals").remove(roller);
        }
    }

    @Test
    public void aFailedRollerCommandCanBeTriedAgain() throws Exception {
        Activity a = open(R.id.ll_rolling_machine, "四十三号大棚");
        // Marking 3402 offline makes its commands end with the failure toast.
        terminal(3402).addProperty("online", false);
        try {
            row(list(a), 1).findViewById(R.id.btn_up).performClick();
            View check = dialog().getWindow().getDecorView().findViewById(R.id.tv_check);
            check.performClick();
            waitToastText("设备调用失败");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Once the refused move is answered, confirming again sends the commands again.
            waitUntil("a new try", () -> {
                int shown = ShadowToast.shownToastCount();
                check.performClick();
                return ShadowToast.shownToastCount() == shown;
            });
            int shown = ShadowToast.shownToastCount();
            // That new send must end in a further failure toast.
            waitUntil("the new try refused", () -> ShadowToast.shownToastCount() > shown && "设备调用失败".equals(toast()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // settle() runs while the terminal is still offline, so replies still on their way
            // arrive before the online flag is restored.
            settle();
        } finally {
            terminal(3402).addProperty("online", true);
        }
        // None of the refused moves may have switched DO3 on.
        assertFalse(on(3402, "DO3"));
    }
}
