/*
 * Exercises the greenhouse part of the home tab: picking a greenhouse, planting and traceability
 * panels, growth templates, patrol records, environment history charts, latest sensor values and
 * the sensor detail screen. Helpers read texts and chart series directly from views. Each test
 * starts from home(), which shows 一号大棚. Picking 四十三号大棚 switches every panel to that greenhouse's
 * smaller data set.
 */
package com.talmevio.location.home;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talmevio.location.R;
import com.talmevio.location.activity.MoreGrowMonitorActivity;
import com.talmevio.location.activity.SensorDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A greenhouse's part of the home tab: what it grows, traceability, patrols and its sensors. */
@RunWith(RobolectricTestRunner.class)
public class HomeGreenhouseTest extends HomeBase {

    /**
     * Casts every child to TextView, so a group holding any other kind of view throws
     * ClassCastException.
     */
    static List<String> texts(ViewGroup group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) out.add(((TextView) group.getChildAt(i)).getText().toString());
        return out;
    }

    static void assertBetween(String what, double low, double high, double value) {
        // Both bounds are inclusive, and the failure message carries the actual value.
        assertTrue(what + " " + value, value >= low && value <= high);
    }

    static IDataSet<? extends Entry> series(com.github.mikephil.charting.charts.Chart<?> chart) {
        // Reads only the first data set and assumes the chart already has data.
        return chart.getData().getDataSetByIndex(0);
    }

    @Test
    public void pickAGreenhouse() {
        Activity home = home();
        press(home, R.id.place);
        pickInDialog("四十三号大棚");
        waitText(home, R.id.tv_patrol_remark, "黄瓜缓苗正常");
        waitUntil("templates", () -> !find(view(home, R.id.grow_monitor), "定植期").isEmpty());
        IDataSet<? extends Entry> planted = series(view(home, R.id.horizontal_bar_chart));
        // Entries keep the order 4 then 2, matching the bar chart's rows.
        assertEquals(2, planted.getEntryCount());          // 黄瓜 4 亩, 西葫芦 2 亩
        assertEquals(4f, planted.getEntryForIndex(0).getY(), 0);
        assertEquals(2f, planted.getEntryForIndex(1).getY(), 0);
        ViewPager trace = view(home, R.id.vp_trace_the_source);
        waitUntil("traceability", () -> !find(trace, "SG-102-20240401").isEmpty());
        assertEquals(1, trace.getAdapter().getCount());
        // a new page replaces the history pager's page when the greenhouse's readings arrive
        waitUntil("history tabs", () -> ((ViewGroup) view(home, R.id.environment_monitior_title)).getChildCount() == 3);
        // Compared as sets, so the assertion ignores the tabs' order.
        assertEquals(new HashSet<>(Arrays.asList("空气温度", "空气湿度", "二氧化碳浓度")),
                new HashSet<>(texts(view(home, R.id.environment_monitior_title))));
    }

    @Test
    public void growthMonitorAndMore() {
        Activity home = home();
        ViewGroup cards = view(home, R.id.grow_monitor);
        // Home shows two templates, while the more screen below lists three.
        waitUntil("templates", () -> cards.getChildCount() == 2);
        assertFalse(find(cards, "开花期").isEmpty());
        press(home, R.id.more_grow_monitor);
        Activity more = next(home);
        assertEquals(MoreGrowMonitorActivity.class, more.getClass());
        ViewGroup all = more.findViewById(R.id.grow_monitor);
        assertEquals(3, all.getChildCount());
        assertFalse(find(all, "辣椒").isEmpty());
        assertFalse(find(all, "控温控湿，防止徒长").isEmpty());
    }

    @Test
    public void addAPatrolRecord() {
        Activity home = home();
        press(home, R.id.tv_add_patrol_record);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View form = dialog.getWindow().getDecorView();
        assertEquals("张农", ((EditText) form.findViewById(R.id.et_people_name)).getText().toString());
        assertEquals("一号大棚", ((EditText) form.findViewById(R.id.et_place_name)).getText().toString());
        // Submitting with the message still empty must leave the dialog open with a warning toast.
        form.findViewById(R.id.btn_check).performClick();
        waitToastText("请填写完整信息");
        assertTrue(dialog.isShowing());

        // nextId makes the message unique, so the lookup below finds this record and not one saved
        // earlier.
        String message = "通风口已检修 " + server.store.nextId();
        ((EditText) form.findViewById(R.id.et_message)).setText(message);
        form.findViewById(R.id.btn_check).performClick();
        waitUntil("saved", () -> !dialog.isShowing());
        JsonObject saved = server.store.find("patrolRecords", "abnormalCont", message);
        assertEquals(101, saved.get("placeId").getAsInt());
        assertEquals("张农", saved.get("nickname").getAsString());
        assertEquals("巡查", saved.get("action").getAsString());

        // Picking the greenhouse again reloads its data, so the remark then shows the newest
        // record.
        press(home, R.id.place);
        pickInDialog("一号大棚");
        waitText(home, R.id.tv_patrol_remark, message);
        assertEquals("张农", text(home, R.id.tv_patrol_nickname));
    }

    @Test
    public void environmentHistory() {
        Activity home = home();
        ViewGroup tabs = view(home, R.id.environment_monitior_title);
        // 一号大棚 has eleven sensor tabs, against three for 四十三号大棚.
        assertEquals(11, tabs.getChildCount());
        LineChart chart = view(home, R.id.lineChart);
        tap(tabs, "空气温度");
        assertEquals("℃", text(home, R.id.unit));
        IDataSet<? extends Entry> temps = series(chart);
        // Requires at least 48 points, each between 19 and 29 inclusive.
        assertTrue(temps.getEntryCount() >= 48);
        for (int i = 0; i < temps.getEntryCount(); i++) assertBetween("wendu", 19, 29, temps.getEntryForIndex(i).getY());
        assertTrue(marker(chart, 0), marker(chart, 0).contains("空气温度: "));

        // a quick second tap: the first tab's redraw, still pending, must not replace this chart
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The second tap lands 100 ms after the first, before that tab's pending redraw runs. The
        // next 150 ms let the redraws run, and the unit must then belong to the later tab.
        tap(tabs, "土壤导电率");
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertEquals("us/cm", text(home, R.id.unit));
        assertBetween("tr_ddl", 780, 860, series(chart).getEntryForIndex(0).getY());
        String marker = marker(chart, 0);
        assertTrue(marker, marker.contains("土壤导电率: ") && marker.endsWith("us/cm"));
    }

    @Test
    public void latestSensorValues() {
        Activity home = home();
        // Uses the View overload below: it finds the pager in Home's tab, then the grid inside
        // that pager.
        RecyclerView grid = view(view(home, R.id.view_pager_new), R.id.recyclerView);
        assertEquals(11, grid.getAdapter().getItemCount());
        // The label's parent is the cell, which also holds the value text.
        View phosphorus = (View) find(grid, "土壤含磷量").get(0).getParent();
        String value = ((TextView) phosphorus.findViewById(R.id.value)).getText().toString();
        assertTrue(value, value.endsWith("mg/L"));
        // Strips the unit before parsing, so "28.1mg/L" becomes 28.1, which must lie within 26.5
        // to 29.5.
        assertBetween("P", 26.5, 29.5, Double.parseDouble(value.replace("mg/L", "")));
        assertEquals(View.GONE, view(home, R.id.chart_no_data_new).getVisibility());

        press(home, R.id.place);
        pickInDialog("四十三号大棚");
        waitUntil("three sensors", () -> ((RecyclerView) view(view(home, R.id.view_pager_new), R.id.recyclerView)).getAdapter().getItemCount() == 3);
    }

    /**
     * Searches under any view, without HomeBase's lookup through Home's fragment.
     */
    static <T extends View> T view(View root, int id) {
        return root.findViewById(id);
    }

    @Test
    public void sensorDetail() {
        Activity home = home();
        press(home, R.id.tv_sensor_detail);
        Activity detail = next(home);
        assertEquals(SensorDetailActivity.class, detail.getClass());
        RecyclerView places = detail.findViewById(R.id.rv_place_list);
        // Expects three place rows.
        waitUntil("places", () -> places.getChildCount() == 3);
        RecyclerView grid = detail.findViewById(R.id.rv_sensor_item);
        waitUntil("latest values", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 11);
        ShadowLooper.idleMainLooper();
        for (String sensor : new String[]{"空气温度", "土壤导电率", "土壤含磷量"}) {
            // allRows lays the grid out tall enough that every one of the eleven cells exists as a
            // child before find searches it.
            tap(allRows(grid), sensor);
            // the grid's cells reuse the id tv_sensor_name: the chart's title sits beside tv_unit
            View title = ((View) detail.findViewById(R.id.tv_unit).getParent()).findViewById(R.id.tv_sensor_name);
            assertEquals(sensor, ((TextView) title).getText().toString());
        }
        // The loop ended on 土壤含磷量, so the unit is still mg/L.
        assertEquals("mg/L", text(detail, R.id.tv_unit));
        tap(allRows(grid), "土壤导电率");
        assertEquals("us/cm", text(detail, R.id.tv_unit));
        String marker = marker(detail.findViewById(R.id.line_chart), 0);
        assertTrue(marker, marker.contains("土壤导电率: ") && marker.endsWith("us/cm"));

        tap(places, "育苗棚");
        // 育苗棚 has no readings: the no-data view shows and the sensor content is hidden.
        waitUntil("no data", () -> detail.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.sensor_content).getVisibility());
    }
}
