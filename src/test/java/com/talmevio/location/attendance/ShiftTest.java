/*
 * Tests the shift settings screen in one long test that edits the stored shifts and restores them
 * afterwards. A deep copy of the store's shifts array is taken first, and in finally it is put
 * back into the same array object, so other tests see the original data even if an assertion
 * fails. parkShifts reads park 11's saved shifts, hm formats a stored epoch-second field as local
 * HH:mm, and picker taps a time field in a shift row and returns the dialog it opened.
 */
package com.talmevio.location.attendance;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talmevio.location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Shift settings (load, pick times and punch switches, add and delete, save); at most two shifts. */
@RunWith(RobolectricTestRunner.class)
public class ShiftTest extends AttendanceBase {
    static List<JsonObject> parkShifts() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.store.list("shifts")) {
            if (e.getAsJsonObject().get("parkId").getAsInt() == PARK) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static String hm(JsonObject shift, String field) {
        // Takes the first five characters of LocalTime's text, so 08:30:00 and 08:30 both give
        // 08:30.
        return Instant.ofEpochSecond(shift.get(field).getAsLong()).atZone(ZoneId.systemDefault()).toLocalTime().toString().substring(0, 5);
    }

    static Dialog picker(View shift, int id) {
        shift.findViewById(id).performClick();
        return dialog();
    }

    @Test
    public void shiftsAreEditedAndSavedAtMostTwo() {
        // deepCopy keeps the saved elements apart from any changes the save makes to the live
        // objects.
        JsonArray saved = server.store.list("shifts").deepCopy();
        try {
            Activity s = open(openAttendance(), R.id.attendance_setting);
            ViewGroup rows = s.findViewById(R.id.container);
            waitUntil("shift rows", () -> rows.getChildCount() == 1);
            View first = rows.getChildAt(0);
            assertEquals("班次1", text(first, R.id.name));
            assertEquals("08:00", text(first, R.id.starttime));
            assertEquals("17:30", text(first, R.id.endtime));
            // The end-time block starts at half alpha and is expected at full alpha once the end
            // dialog's switch has been flipped.
            assertEquals(0.5f, first.findViewById(R.id.endtime_llt).getAlpha(), 0);

            // the picker opens at the stored time; only the minutes are turned
            Dialog start = picker(first, R.id.starttime);
            assertEquals(8, wheels(start).get(0).getValue());
            assertEquals(0, wheels(start).get(1).getValue());
            // Only the first two wheels, hour then minute, are set; any further wheel keeps the
            // value it opened with.
            pick(start, "完成", 8, 30);
            assertEquals("08:30", text(first, R.id.starttime));
            // no punch at the end any more
            Dialog end = picker(first, R.id.endtime);
            ((Switch) end.findViewById(R.id.swich_btn)).performClick();
            pick(end, "完成", 18, 0);
            assertEquals("18:00", text(first, R.id.endtime));
            assertEquals(1f, first.findViewById(R.id.endtime_llt).getAlpha(), 0);

            click(s, R.id.add);
            click(s, R.id.add);
            // The second add goes past the limit: a toast appears and the row count stays at two.
            assertEquals("最多两个班次", toast());
            assertEquals(2, rows.getChildCount());
            rows.getChildAt(1).findViewById(R.id.delete).performClick();
            assertEquals(1, rows.getChildCount());
            click(s, R.id.add);
            // After a delete and a new add, the new row is again named for the second slot.
            View second = rows.getChildAt(1);
            assertEquals("班次2", text(second, R.id.name));
            Dialog end2 = picker(second, R.id.endtime);
            ((Switch) end2.findViewById(R.id.swich_btn)).performClick();
            pick(end2, "完成", 23, 0);

            click(s, R.id.save);
            waitToastText("操作成功");
            assertTrue(s.isFinishing());
            List<JsonObject> shifts = parkShifts();
            assertEquals(2, shifts.size());
            assertEquals("08:30", hm(shifts.get(0), "start"));
            assertEquals("18:00", hm(shifts.get(0), "end"));
            // Punch values 2 and 1 are expected after the end switch of each row was flipped once,
            // from their different starting states.
            assertEquals(2, shifts.get(0).get("punch").getAsInt());
            assertEquals("23:00", hm(shifts.get(1), "end"));
            assertEquals(1, shifts.get(1).get("punch").getAsInt());
        } finally {
            // The array object itself is kept, in case callers hold this same instance. It is
            // emptied and refilled from the copy.
            JsonArray all = server.store.list("shifts");
            while (all.size() > 0) all.remove(0);
            all.addAll(saved);
        }
    }
}
