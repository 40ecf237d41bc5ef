/*
 * Tests the long-term attendance record screens. longTermRecords opens them from the dashboard,
 * and todayRows takes the today fragment's list and waits for a named row. The tests check which
 * people show on the today and history tabs, and that blacklisting from a row removes it and
 * stores status 2. They also check that a person's history shows day cards in date order for a
 * picked range, and that the abnormal list holds as many rows as today's punches with state 2 or
 * more.
 */
package com.talmevio.location.attendance;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talmevio.location.R;
import com.talmevio.location.activity.AttendanceRecordAbnormalActivity;
import com.talmevio.location.activity.AttendanceRecordActivity;
import com.talmevio.location.activity.HistoryRecordActivity;
import com.talmevio.location.bean.EmployeeInfo;
import com.talmevio.location.fragment.HistoryRecordFragment;
import com.talmevio.location.fragment.TodoyRecordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The record tabs, blacklisting from a row, a person's history, abnormal records. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends AttendanceBase {
    static AttendanceRecordActivity longTermRecords() {
        return (AttendanceRecordActivity) open(openAttendance(), R.id.long_term_employee_record);
    }

    /**
     * Waits for the named row to be laid out, not merely for adapter items, because row() only
     * searches child views after its own measure and layout pass.
     */
    static RecyclerView todayRows(AttendanceRecordActivity r, String name) {
        RecyclerView rows = list(fragment(r, TodoyRecordFragment.class).getView());
        waitUntil("today row " + name, () -> row(rows, name) != null);
        return rows;
    }

    @Test
    public void recordTabsShowTodayAndHistoryRows() {
        AttendanceRecordActivity r = longTermRecords();
        RecyclerView today = todayRows(r, "李娜");
        View lina = row(today, "李娜");
        assertEquals("长期员工", text(lina, R.id.work_type));
        assertEquals("08:21:00", text(lina, R.id.last_time));
        assertEquals("1", text(lina, R.id.punch_count));
        // Rows cover only long-term people with a punch since midnight, so older punches and
        // short-term people are absent.
        assertNull("punched two days ago", row(today, "周强"));
        assertNull("short-term", row(today, "王芳"));

        ((SmartTabLayout) r.findViewById(R.id.viewpagertab)).getTabAt(1).performClick();
        // fragment() returns the first attached HistoryRecordFragment, looked up after the tab
        // click so its view exists.
        RecyclerView history = list(fragment(r, HistoryRecordFragment.class).getView());
        waitUntil("history rows", () -> row(history, "周强") != null);
        assertEquals("17:40:00", text(row(history, "周强"), R.id.last_time));
    }

    @Test
    public void blacklistingFromARecordRowRemovesIt() {
        JsonObject p = addStaff("拉黑", 0, 1);
        // A punch at the current time puts the new person on today's tab. State 0 keeps them out
        // of the abnormal counts, which take states of 2 or more.
        addPunch(p, now(), 0);
        String name = p.get("name").getAsString();
        RecyclerView today = todayRows(longTermRecords(), name);
        int before = count(today);
        row(today, name).findViewById(R.id.join_black_list).performClick();
        waitToastText("操作成功");
        // The row is dropped from the adapter in place: one item fewer and no row with that name,
        // without reopening the screen.
        assertEquals(before - 1, count(today));
        assertNull(row(today, name));
        assertEquals(2, p.get("status").getAsInt());
    }

    /** Day cards: today's included, in date order (also across a day-of-year multiple of 16), range from the picker. */
    @Test
    public void personHistoryShowsDayCardsInOrder() {
        LocalDate today = LocalDate.now();
        // The loop steps back from yesterday to the nearest day whose day-of-year divides by 16,
        // and a is the day before it. For example, if today were day 100, b would stop at day 96
        // and a would be day 95.
        LocalDate b = today.minusDays(1);
        while (b.getDayOfYear() % 16 != 0) b = b.minusDays(1);
        LocalDate a = b.minusDays(1);
        JsonObject p = addStaff("历史", 0, 1);
        // Each state is later checked against a type label: 3 for the single entry on a, 2 for the
        // 08:30 entry on b, 1 for the 17:30 entry.
        addPunch(p, at(a, "16:00"), 3);
        addPunch(p, at(b, "08:30"), 2);
        addPunch(p, at(b, "17:30"), 1);
        // 00:01 puts this punch after midnight, so it counts as today for both the today tab and
        // punchesToday.
        addPunch(p, at(today, "00:01"), 0);
        String name = p.get("name").getAsString();
        AttendanceRecordActivity r = longTermRecords();
        row(todayRows(r, name), name).performClick();
        HistoryRecordActivity h = (HistoryRecordActivity) next(r);
        assertEquals("姓名: " + name, text(h, R.id.name));
        ViewGroup cards = h.findViewById(R.id.day_item_llt);
        // Card dates are month-day without zero padding, for example 3-7.
        String todayText = today.getMonthValue() + "-" + today.getDayOfMonth();
        waitUntil("today's card", () -> cards.getChildCount() > 0);
        // Before a range is picked, the last card must be today's.
        assertEquals(todayText, text(cards.getChildAt(cards.getChildCount() - 1), R.id.date));
        assertEquals("班次: 08:00-17:30", text(h, R.id.shift_time));

        click(h, R.id.starttime);
        // Sets the date wheels to a's year, month and day and confirms. The field is then expected
        // to show LocalDate's ISO text for a.
        pick(dialog(), "确定", a.getYear(), a.getMonthValue(), a.getDayOfMonth());
        assertEquals(a.toString(), text(h, R.id.starttime));
        click(h, R.id.search);
        // Starting from a, the search should give exactly three cards, one per day with punches:
        // a, b and today.
        waitUntil("three cards", () -> cards.getChildCount() == 3);
        List<String> dates = Arrays.asList(text(cards.getChildAt(0), R.id.date), text(cards.getChildAt(1), R.id.date),
                text(cards.getChildAt(2), R.id.date));
        assertEquals(Arrays.asList(a.getMonthValue() + "-" + a.getDayOfMonth(), b.getMonthValue() + "-" + b.getDayOfMonth(), todayText), dates);
        ViewGroup bTimes = cards.getChildAt(1).findViewById(R.id.time_item_llt);
        assertEquals("08:30", text(bTimes.getChildAt(0), R.id.time));
        assertEquals("迟到", text(bTimes.getChildAt(0), R.id.type));
        assertEquals("下班", text(bTimes.getChildAt(1), R.id.type));
        assertEquals("早退", text(((ViewGroup) cards.getChildAt(0).findViewById(R.id.time_item_llt)).getChildAt(0), R.id.type));
    }

    @Test
    public void abnormalRecordsListTodaysLateAndEarly() {
        Activity ab = open(openAttendance(), R.id.long_employee_today_abnormal);
        assertTrue(ab instanceof AttendanceRecordAbnormalActivity);
        RecyclerView rows = list(ab);
        waitUntil("abnormal rows", () -> row(rows, "李娜") != null);
        assertEquals(abnormalToday(0), count(rows));
        View lina = row(rows, "李娜");
        assertEquals("08:21:00", text(lina, R.id.time));
        assertEquals("长期员工", text(lina, R.id.work_type));
        // The row must span the list's full width, which checks the row's layout params rather
        // than its content.
        assertEquals(rows.getWidth(), lina.getWidth());
        lina.findViewById(R.id.root_view).performClick();
        Activity h = next(ab);
        assertEquals("李娜", ((EmployeeInfo) h.getIntent().getSerializableExtra("data")).getName());
    }
}
