/*
 * Checks the attendance dashboard against the server's store. Each test opens the screen through
 * openAttendance, then compares what the views show with counts the base helpers compute from the
 * same store, so the expected values follow the stored data rather than fixed numbers. The tests
 * cover staff totals and today's punch counts, today's alarm strip and the picture an alarm opens,
 * paging the full alarm grid to its end, the hourly punch chart, and the colour of the abnormal
 * counts.
 */
package com.talmevio.location.attendance;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.JsonObject;
import com.talmevio.location.R;
import com.talmevio.location.activity.EmployeeAttendanceActivity;
import com.talmevio.location.activity.MoreAlarmActivity;
import com.talmevio.location.activity.PhotoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.ZoneId;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The dashboard, an alarm's picture, today's alarms; the abnormal count's colour. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends AttendanceBase {
    @Test
    public void dashboardShowsTotalsTodayAlarmsAndChart() {
        EmployeeAttendanceActivity a = openAttendance();
        // Work type 0 is compared with the long-term views and 1 with the short-term ones, and
        // only status-1 (normal) staff of park 11 are counted.
        assertEquals("总人数: " + staff(1, 0).size(), text(a, R.id.long_employee_total));
        assertEquals("总人数: " + staff(1, 1).size(), text(a, R.id.short_employee_total));
        assertEquals("" + punchedToday(0), text(a, R.id.long_employee_today));
        assertEquals("" + punchedToday(1), text(a, R.id.short_employee_today));

        ViewGroup alarms = a.findViewById(R.id.alarm_llt);
        // The strip is expected to hold one child per park-11 alarm created since local midnight.
        // The first child must show 13:05:00, so this depends on the stored alarms' order and
        // times.
        assertEquals(alarmsToday().size(), alarms.getChildCount());
        assertEquals("13:05:00", text(alarms.getChildAt(0), R.id.time));

        // the bar of hour h is at x = h; seed punches at 07:55 and 08:02, 08:21 among others
        int[] hours = new int[24];
        // Buckets every normal person's punches since midnight by local hour. For example, a punch
        // at 08:02 adds one to hours[8].
        for (JsonObject p : staff(1, -1)) {
            for (JsonObject pu : punchesToday(p)) {
                hours[java.time.Instant.ofEpochSecond(pu.get("createdAt").getAsLong()).atZone(ZoneId.systemDefault()).getHour()]++;
            }
        }
        CombinedChart chart = a.findViewById(R.id.combined_chart2);
        int[] bars = new int[24];
        // Reads 24 entries from the first bar data set and files each by its x value, so the
        // comparison does not depend on the entries' order. An x outside 0..23 would throw.
        for (int h = 0; h < 24; h++) {
            BarEntry e = chart.getData().getBarData().getDataSetByIndex(0).getEntryForIndex(h);
            bars[(int) e.getX()] = (int) e.getY();
        }
        assertArrayEquals(hours, bars);
        // Keeps the array comparison from passing on an empty chart: at least two stored punches
        // must fall in the 08 hour.
        assertTrue(bars[8] >= 2);
    }

    @Test
    public void alarmThumbnailOpensItsPicture() {
        EmployeeAttendanceActivity a = openAttendance();
        ViewGroup alarms = a.findViewById(R.id.alarm_llt);
        alarms.getChildAt(0).findViewById(R.id.image).performClick();
        Activity photo = next(a);
        assertTrue(photo instanceof PhotoViewActivity);
        String[] urls = photo.getIntent().getStringArrayExtra("urls");
        assertEquals(1, urls.length);
        // The photo screen gets a one-element URL array whose entry ends in the first alarm's file
        // path.
        assertTrue(urls[0], urls[0].endsWith("/files/face-alarm-3.jpg"));
    }

    @Test
    public void todaysAlarmsGridPagesToTheEnd() {
        EmployeeAttendanceActivity a = openAttendance();
        MoreAlarmActivity more = (MoreAlarmActivity) open(a, R.id.more_alarm);
        waitUntil("alarm grid", () -> count(list(more)) > 0);
        assertEquals(alarmsToday().size(), count(list(more)));
        // next page is past the end: the grid stays as it is
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) more.findViewById(R.id.refreshLayout)).autoLoadMore();
        // By now every alarm of today is already shown, so the load-more request asks past the
        // end. The end-of-list toast must appear and the count must stay the same.
        waitToastText("无更多数据");
        assertEquals(alarmsToday().size(), count(list(more)));
    }

    @Test
    public void abnormalCountIsRedOnlyAboveZero() {
        EmployeeAttendanceActivity a = openAttendance();
        // seed: 李娜 (long-term) came late today; no short-term person is abnormal today
        TextView longAbnormal = a.findViewById(R.id.long_employee_today_abnormal);
        TextView shortAbnormal = a.findViewById(R.id.short_employee_today_abnormal);
        assertEquals("异常: " + abnormalToday(0), longAbnormal.getText().toString());
        assertEquals(Color.parseColor("#ffff1744"), longAbnormal.getCurrentTextColor());
        // The short-term side must really be zero for its grey, no-abnormal branch to be
        // exercised. If the stored data changes, this assertion fails before the colour check.
        assertEquals(0, abnormalToday(1));
        assertEquals("暂无异常", shortAbnormal.getText().toString());
        assertEquals(Color.parseColor("#8C9AA8"), shortAbnormal.getCurrentTextColor());
    }
}
