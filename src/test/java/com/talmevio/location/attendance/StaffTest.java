/*
 * Tests the long-term staff list and the blacklist, each opened from the dashboard, and paging the
 * staff list and the record history to their ends. Fresh people are added to the store first with
 * unique names, so their rows can be found by name. loadMore triggers the refresh layout around a
 * list and waits for its count to grow. The two removal tests tap the same button twice before the
 * replies come and check that only one row goes and the store's status changes.
 */
package com.talmevio.location.attendance;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talmevio.location.R;
import com.talmevio.location.fragment.HistoryRecordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Long-term staff and the blacklist; paging to the end. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest extends AttendanceBase {
    /**
     * The list's direct parent must be the SmartRefreshLayout. n is read before the request, so
     * the wait passes only once a new page has added items.
     */
    static void loadMore(RecyclerView rows) {
        int n = count(rows);
        ((SmartRefreshLayout) rows.getParent()).autoLoadMore();
        waitUntil("next page", () -> count(rows) > n);
    }

    @Test
    public void longTermStaffListAndRemovingOne() {
        JsonObject p = addStaff("移除", 0, 1);
        String name = p.get("name").getAsString();
        Activity m = open(openAttendance(), R.id.long_term_employee_management);
        RecyclerView rows = list(m);
        waitUntil("staff rows", () -> row(rows, "张伟") != null);
        assertEquals("工种: 长期员工", text(row(rows, "张伟"), R.id.work_type));
        // The join date is expected as LocalDate's text for 300 days ago.
        assertEquals("加入时间: " + LocalDate.now().minusDays(300), text(row(rows, "张伟"), R.id.join_time));
        assertNull("blacklisted", row(rows, "陈杰"));
        assertNull("short-term", row(rows, "王芳"));
        while (row(rows, name) == null) loadMore(rows);

        // tapped twice before the replies come: the second reply removes no other row
        int before = count(rows);
        // Counts onChanged calls to know when both replies have been handled. The item count alone
        // is already before - 1 after the first reply.
        int[] redraws = {0};
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { redraws[0]++; }
        });
        View delete = row(rows, name).findViewById(R.id.delete);
        delete.performClick();
        delete.performClick();
        // Two redraws are expected, one per reply, even though only one row may go.
        waitUntil("both replies", () -> redraws[0] == 2);
        assertEquals(before - 1, count(rows));
        assertNull(row(rows, name));
        // Status -1 is the stored value for a removed person.
        assertEquals(-1, p.get("status").getAsInt());
    }

    @Test
    public void blacklistAndTakingOneOff() {
        JsonObject p = addStaff("解除", 1, 2);
        String name = p.get("name").getAsString();
        Activity b = open(openAttendance(), R.id.black_list);
        RecyclerView rows = list(b);
        waitUntil("blacklist rows", () -> row(rows, name) != null);
        // The list is expected to hold every park-11 person with status 2, of either work type.
        assertEquals(staff(2, -1).size(), count(rows));
        assertEquals("长期员工", text(row(rows, "陈杰"), R.id.work_type));
        assertEquals("短期员工", text(row(rows, name), R.id.work_type));

        // tapped twice before the replies come: the second reply takes no other row off
        int toasts = ShadowToast.shownToastCount();
        // The toast count is read before the taps. Exactly two more toasts must follow, one per
        // reply, and the last must be the success message.
        View remove = row(rows, name).findViewById(R.id.remove);
        remove.performClick();
        remove.performClick();
        waitUntil("both replies", () -> ShadowToast.shownToastCount() >= toasts + 2);
        assertEquals("only the server's messages", toasts + 2, ShadowToast.shownToastCount());
        assertEquals("操作成功", toast());
        assertNull(row(rows, name));
        assertEquals(staff(2, -1).size(), count(rows));
        // Status 1 puts the person back among normal staff.
        assertEquals(1, p.get("status").getAsInt());
    }

    /** 21 more long-term people who punched a month ago: both lists take two pages, then say there is no more. */
    @Test
    public void listsPageToTheEnd() {
        // Each new person gets one punch at 09:00 thirty days ago, so none of them appear on
        // today's tab but all count in history.
        for (int i = 0; i < 21; i++) addPunch(addStaff("翻页", 0, 1), at(LocalDate.now().minusDays(30), "09:00"), 0);
        int longTerm = staff(1, 0).size();
        // Counts normal long-term people with at least one punch of any date, stopping at each
        // person's first match. This is the number the history list should reach.
        int punched = 0;
        for (JsonObject p : staff(1, 0)) {
            for (JsonElement e : server.store.list("punches")) {
                if (e.getAsJsonObject().get("staffId").equals(p.get("id"))) {
                    punched++;
                    break;
                }
            }
        }

        Activity a = openAttendance();
        RecyclerView rows = list(open(a, R.id.long_term_employee_management));
        // The first page is expected to hold 20 items. The 21 added people push the total past
        // that, so one more page completes the list and a further request reaches the end.
        waitUntil("first page", () -> count(rows) == 20);
        loadMore(rows);
        assertEquals(longTerm, count(rows));
        ((SmartRefreshLayout) rows.getParent()).autoLoadMore();
        waitToastText("无更多数据");
        assertEquals(longTerm, count(rows));

        Activity r = open(a, R.id.long_term_employee_record);
        ((SmartTabLayout) r.findViewById(R.id.viewpagertab)).getTabAt(1).performClick();
        RecyclerView history = list(fragment((androidx.fragment.app.FragmentActivity) r, HistoryRecordFragment.class).getView());
        waitUntil("first page", () -> count(history) == 20);
        loadMore(history);
        assertEquals(punched, count(history));
        ((SmartRefreshLayout) history.getParent()).autoLoadMore();
        // The history list raises its own end message, which differs from the staff list's.
        waitToastText("没有更多!");
        assertEquals(punched, count(history));
    }
}
