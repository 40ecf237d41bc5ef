/*
 * Robolectric tests check two rules behind the home screens: the demand list opened from home
 * loads pages of ten until every stored post is shown and then loads no more, and a greenhouse
 * with no data shows the empty states instead of charts and templates. The paging test adds eight
 * posts to the shared demandPosts list and takes them out again in finally.
 */
package com.talmevio.location.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talmevio.location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the home screens rest on: paging to the end, and a greenhouse with no data. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest extends HomeBase {

    @Test
    public void demandListPagesToTheEnd() {
        JsonArray posts = server.store.list("demandPosts");
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            // Each added post is a deep copy of the first stored post, so it has every field a row
            // needs, with a fresh id and a unique name.
            JsonObject p = posts.get(0).getAsJsonObject().deepCopy();
            p.addProperty("id", server.store.nextId());
            p.addProperty("name", "测试求购" + i);
            added.add(p);
        }
        synchronized (posts) { added.forEach(posts::add); }
        try {
            // total counts the eight added posts, and the second page must bring the rows up to
            // exactly this count.
            int total = posts.size();
            Activity home = home();
            press(home, R.id.tv_more_demand);
            Activity list = next(home);
            RecyclerView rows = list.findViewById(R.id.recyclerView);
            SmartRefreshLayout layout = list.findViewById(R.id.refreshLayout);
            waitUntil("page 1", () -> rows.getAdapter().getItemCount() == 10);
            layout.autoLoadMore();
            waitUntil("page 2", () -> rows.getAdapter().getItemCount() == total);
            // Once every post is shown the layout is marked as having no more data, and a further
            // load leaves the row count unchanged.
            assertTrue(layout.isNoMoreData());
            layout.autoLoadMore();
            assertEquals(total, rows.getAdapter().getItemCount());
        } finally {
            synchronized (posts) { added.forEach(posts::remove); }
        }
    }

    @Test
    public void greenhouseWithoutDataShowsNone() {
        Activity home = home();
        press(home, R.id.place);
        // 育苗棚 is a greenhouse with no sensor, traceability, patrol or template data.
        pickInDialog("育苗棚");
        waitUntil("no sensor data", () -> view(home, R.id.chart_no_data_history).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(home, R.id.chart_no_data_new).getVisibility());
        assertEquals(View.GONE, view(home, R.id.view_pager_history).getVisibility());
        waitUntil("no traceability", () -> view(home, R.id.tv_no_trace_message).getVisibility() == View.VISIBLE);
        waitUntil("no patrol", () -> view(home, R.id.ll_patrol_info).getVisibility() == View.GONE);
        // No template views are added and the bar chart holds no data.
        assertEquals(0, ((ViewGroup) view(home, R.id.grow_monitor)).getChildCount());
        assertNull(((HorizontalBarChart) view(home, R.id.horizontal_bar_chart)).getData());
        // With no templates, the more button starts no activity.
        press(home, R.id.more_grow_monitor);
        assertNull(org.robolectric.Shadows.shadowOf(home).getNextStartedActivity());
    }
}
