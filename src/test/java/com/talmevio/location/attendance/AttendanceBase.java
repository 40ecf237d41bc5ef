package com.talmevio.location.attendance;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talmevio.location.AppTest;
import com.talmevio.location.R;
import com.talmevio.location.activity.EmployeeAttendanceActivity;
import com.talmevio.location.utils.SPUtils;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;


/** Opens the attendance screens as a user does and reads what they show; fresh staff for tests that change data. */
abstract class AttendanceBase extends AppTest {
    static final int PARK = 11;

    /** Logs in, waits for the home tab to set the current park, then Me tab → 员工考勤; waits for the dashboard. */
    static EmployeeAttendanceActivity openAttendance() {
        Activity home = login("13800000001", "abc123");
        waitUntil("home tab parks", () -> SPUtils.getCurrentPark() != null);
        click(home, R.id.me_llt);
        EmployeeAttendanceActivity a = (EmployeeAttendanceActivity) open(home, R.id.employee_attendance);
        waitUntil("dashboard", () -> ((CombinedChart) a.findViewById(R.id.combined_chart2)).getData() != null);
        return a;
    }

    /** Clicks the view (bindings run first) and starts the activity it asked for. */
    static Activity open(Activity from, int id) {
        ShadowLooper.idleMainLooper();
        click(from, id);
        return next(from);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.recyclerView);
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The shown row whose name text contains name, or null. */
    static View row(RecyclerView rv, String name) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            if (text(v, R.id.name).contains(name)) return v;
        }
        return null;
    }

    /** The picker's wheels in the dialog, in order (year, month, day or hour, minute, second). */
    static List<NumberPicker> wheels(Dialog d) {
        List<NumberPicker> out = new ArrayList<>();
        collect(d.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Turns the dialog's wheels, in order, to the values (as a scroll ends), then taps the button with that text. */
    static void pick(Dialog d, String button, int... values) {
        for (int i = 0; i < values.length; i++) {
            ReflectionHelpers.callInstanceMethod(wheels(d).get(i), "setValueInternal",
                    ClassParameter.from(int.class, values[i]), ClassParameter.from(boolean.class, true));
        }
        tap(d.getWindow().getDecorView(), button);
    }

    /** Taps the view showing that text. */
    static boolean tap(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
            ShadowLooper.idleMainLooper();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Epoch seconds of that day at "HH:mm". */
    static long at(LocalDate day, String hm) {
        return day.atTime(LocalTime.parse(hm)).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    // ---- server data ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A fresh person of park 11 (status 1 normal, 2 blacklist), with a unique name. */
    static JsonObject addStaff(String name, int workType, int status) {
        JsonObject p = new JsonObject();
        p.addProperty("id", server.store.nextId());
        p.addProperty("parkId", PARK);
        p.addProperty("name", name + p.get("id").getAsInt());
        p.addProperty("pic", "");
        p.addProperty("workType", workType);
        p.addProperty("status", status);
        p.addProperty("createdAt", now() - 86400);
        server.store.list("staff").add(p);
        return p;
    }

    static void addPunch(JsonObject person, long at, int state) {
        JsonObject pu = new JsonObject();
        pu.addProperty("id", server.store.nextId());
        pu.add("staffId", person.get("id"));
        pu.addProperty("createdAt", at);
        pu.addProperty("state", state);
        server.store.list("punches").add(pu);
    }

    /** Park 11's staff with that status and work type (-1 any), as the server holds them. */
    static List<JsonObject> staff(int status, int workType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.store.list("staff")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("parkId").getAsInt() == PARK && p.get("status").getAsInt() == status
                    && (workType < 0 || p.get("workType").getAsInt() == workType)) out.add(p);
        }
        return out;
    }

    static long startOfToday() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** Today's punches of the person, as the server holds them. */
    static List<JsonObject> punchesToday(JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.store.list("punches")) {
            JsonObject pu = e.getAsJsonObject();
            if (pu.get("staffId").equals(p.get("id")) && pu.get("createdAt").getAsLong() >= startOfToday()) out.add(pu);
        }
        return out;
    }

    static int punchedToday(int workType) {
        int n = 0;
        for (JsonObject p : staff(1, workType)) if (!punchesToday(p).isEmpty()) n++;
        return n;
    }

    static int abnormalToday(int workType) {
        int n = 0;
        for (JsonObject p : staff(1, workType)) {
            for (JsonObject pu : punchesToday(p)) if (pu.get("state").getAsInt() >= 2) n++;
        }
        return n;
    }

    static List<JsonObject> alarmsToday() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.store.list("faceAlarms")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("parkId").getAsInt() == PARK && a.get("createdAt").getAsLong() >= startOfToday()) out.add(a);
        }
        return out;
    }
}
