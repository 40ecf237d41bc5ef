/*
 * Exercises the drone screens reached from the Me tab: the live page of the current drone,
 * switching drones through a popup, the notices list, the fly-record list with its video player,
 * and how the login form is prefilled after logout. Expected rows come from records(), which
 * filters a store list to one uavid and sorts it newest first. List positions 0 and 1 are
 * therefore compared with the newest and the second-newest entries. Store timestamps are in
 * seconds and are multiplied by 1000 before they are formatted with AT, so that both sides use the
 * same pattern and default time zone.
 */
package com.talmevio.location.control;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talmevio.location.R;
import com.talmevio.location.activity.LoginActivity;
import com.talmevio.location.activity.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab's drone entry: live page, notices and fly records of the user's drones. */
@RunWith(RobolectricTestRunner.class)
public class DroneTest extends ControlBase {
    /**
     * Date and time pattern that the notice and fly-record rows are expected to show.
     */
    static final SimpleDateFormat AT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /** Logs in (without remembering the password), opens the Me tab's drone entry and waits for the first drone. */
    static Activity drones() {
        Activity home = home();
        click(home, R.id.me_llt);
        click(home, R.id.drone);
        // next(home) yields the activity that the drone button started.
        Activity a = next(home);
        // The plan label ending in "次/天" is the sign that the first drone's data has arrived.
        waitUntil("the first drone's page", () -> text(a.getWindow().getDecorView(), R.id.xltimes).endsWith("次/天"));
        return a;
    }

    /** The drone's records of that list from the server, newest first. */
    static List<JsonObject> records(String list, String at, int uavid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.store.list(list)) {
            if (e.getAsJsonObject().get("uavid").getAsInt() == uavid) out.add(e.getAsJsonObject());
        }
        // Sorts descending by the given field read as a long. For example, times 100, 300 and 200
        // come out as 300, 200, 100.
        out.sort((x, y) -> Long.compare(y.get(at).getAsLong(), x.get(at).getAsLong()));
        return out;
    }

    @Test
    public void livePageShowsTheCurrentDroneAndSwitches() {
        Activity a = drones();
        View v = a.getWindow().getDecorView();
        assertEquals("巡检一号", text(v, R.id.drone_name));
        assertEquals("3次/天", text(v, R.id.xltimes));
        // The executed-flights label is the number of fly records stored for uavid 1, followed by
        // "次".
        assertEquals(records("flyRecords", "begintime", 1).size() + "次", text(v, R.id.zxtimes));
        // Only the time of day of the next flight is fixed; any date is accepted.
        assertTrue(text(v, R.id.nexttime).matches("\\d{4}-\\d\\d-\\d\\d 15:00"));
        assertEquals("在线", text(v, R.id.drone_online_tv));
        // An online drone hides the cover, and the video container's first child is a SurfaceView.
        assertEquals(View.GONE, v.findViewById(R.id.cover).getVisibility());
        assertTrue(((ViewGroup) v.findViewById(R.id.container)).getChildAt(0) instanceof SurfaceView);

        click(a, R.id.drone_name);
        clickText(popup("植保二号"), "植保二号");
        // The switch is detected by the plan label changing to the second drone's "1次/天".
        waitUntil("植保二号's page", () -> text(v, R.id.xltimes).equals("1次/天"));
        assertEquals("1次", text(v, R.id.zxtimes));
        assertEquals("不在线", text(v, R.id.drone_online_tv));
        // For an offline drone the cover shows "直播已结束" and the container holds no views at all.
        assertEquals(View.VISIBLE, v.findViewById(R.id.cover).getVisibility());
        assertEquals("直播已结束", text(v, R.id.cover));
        assertEquals(0, ((ViewGroup) v.findViewById(R.id.container)).getChildCount());
    }

    /** The root view of the shown popup window holding that text. */
    static View popup(String text) {
        try {
            // Reads every window root through the platform's WindowManagerGlobal by reflection, so
            // popup windows outside the activity's own view tree are found too. Any reflection
            // failure becomes an AssertionError.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object g = global.getMethod("getInstance").invoke(null);
            for (String name : (String[]) global.getMethod("getViewRootNames").invoke(g)) {
                View root = (View) global.getMethod("getRootView", String.class).invoke(g, name);
                // Returns the first root whose tree contains a TextView with exactly that text.
                if (find(root, text) != null) return root;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no window shows " + text);
    }

    @Test
    public void noticesOfTheDrone() {
        Activity a = drones();
        click(a, R.id.notice);
        Activity notices = next(a);
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        List<JsonObject> expected = records("droneNotices", "time", 1);
        // The adapter can be null until the reply arrives, so it is checked before its item count
        // is compared.
        waitUntil("the notices", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == expected.size());
        View row = row(list, 0);
        // Row 0 must show the newest notice: its time in seconds times 1000, then its title,
        // content, type and operator.
        assertEquals(AT.format(new Date(expected.get(0).get("time").getAsLong() * 1000)), text(row, R.id.time));
        assertEquals(expected.get(0).get("title").getAsString(), text(row, R.id.title));
        assertEquals(expected.get(0).get("main").getAsString(), text(row, R.id.content));
        assertEquals(expected.get(0).get("type").getAsString(), text(row, R.id.type));
        assertEquals(expected.get(0).get("people").getAsString(), text(row, R.id.operator));
    }

    @Test
    public void flyRecordsOpenTheirVideo() {
        Activity a = drones();
        click(a, R.id.fly_record);
        Activity records = next(a);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        List<JsonObject> expected = records("flyRecords", "begintime", 1);
        waitUntil("the fly records", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == expected.size());
        // Row 1 is compared with the second-newest record, so the order of the list is checked as
        // well.
        View row = row(list, 1);
        assertEquals(AT.format(new Date(expected.get(1).get("begintime").getAsLong() * 1000)), text(row, R.id.time));
        row.performClick();
        // peekNextStartedActivity leaves the intent queued. The player activity is then still
        // started by next(records) below.
        Intent play = shadowOf(records).peekNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The video URL must end with "/files/" followed by the record's video field.
        assertTrue(play.getStringExtra("url").endsWith("/files/" + expected.get(1).get("video").getAsString()));
        Activity player = next(records);
        assertTrue(player.findViewById(R.id.video_view).isShown());
    }

    @Test
    public void nameIsPrefilledOnlyWithARememberedPassword() {
        // A plain login still keeps the account for the drone list, but the form comes back empty.
        drones();
        // After a login that did not remember the password, logging out and reopening the form
        // leaves both fields empty.
        LoginActivity.logout();
        LoginActivity form = start(LoginActivity.class, null);
        assertEquals("", text(form.getWindow().getDecorView(), R.id.username));
        assertEquals("", text(form.getWindow().getDecorView(), R.id.password));

        ((EditText) form.findViewById(R.id.username)).setText("13800000001");
        ((EditText) form.findViewById(R.id.password)).setText("abc123");
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.remenber_pwd)).setChecked(true);
        click(form, R.id.login_tv);
        // A started activity from the form marks a successful login; logout follows only after
        // that.
        waitUntil("login", () -> shadowOf(form).peekNextStartedActivity() != null);
        LoginActivity.logout();
        LoginActivity again = start(LoginActivity.class, null);
        assertEquals("13800000001", text(again.getWindow().getDecorView(), R.id.username));
        assertEquals("abc123", text(again.getWindow().getDecorView(), R.id.password));
    }
}
