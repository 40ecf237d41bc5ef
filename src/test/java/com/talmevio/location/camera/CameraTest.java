/*
 * Shared static helpers for the camera tests. monitor logs in and opens the monitor tab; page, row
 * and text then find a group's page, a laid-out list row and a label on it. popup, touch and
 * enterCode drive what the screens pop up. Most lookups poll through waitUntil because the screens
 * fill in after asynchronous work. device reads the fake server's store directly, so tests can
 * compare what the app sent with what the screens show.
 */
package com.talmevio.location.camera;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talmevio.location.AppTest;
import com.talmevio.location.R;
import com.talmevio.location.bean.DeviceGroup;

import com.talmevio.location.utils.SPUtils;

import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;

/** What the camera tests share: the monitor tab after login, its pages and rows, toasts, popups. */
public abstract class CameraTest extends AppTest {
    /** SPUtils keeps its preferences object across tests: start each test logged out. */
    @Before
    public void loggedOut() {
        // refreshFlag is static and outlives a test; clearing it first means a later assertTrue on
        // it proves the current test set it.
        MonitorFragment.refreshFlag = false;
    }

    /** Logs in as the seed's user and opens the monitor tab once its group tabs are shown. */
    static FragmentActivity monitor() {
        FragmentActivity home = (FragmentActivity) login("13800000001", "abc123");
        click(home, R.id.monitor_llt);
        // The tab counts as open only once the group strip shows at least one title, since the
        // groups load after the click.
        waitUntil("groups", () -> !tabs(home).isEmpty());
        return home;
    }

    static MonitorFragment monitorFragment(FragmentActivity home) {
        // Gives the first MonitorFragment the activity's fragment manager holds and fails with an
        // AssertionError when there is none.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MonitorFragment) return (MonitorFragment) f;
        }
        throw new AssertionError("no monitor tab");
    }

    /** The tab titles as shown. */
    static List<String> tabs(Activity home) {
        // The strip is the first child of the viewpagertab view, and each of its children must be
        // a TextView; a null strip yields an empty list, which lets monitor poll before the tabs
        // exist.
        ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.viewpagertab)).getChildAt(0);
        List<String> out = new ArrayList<>();
        for (int i = 0; strip != null && i < strip.getChildCount(); i++) out.add(((TextView) strip.getChildAt(i)).getText().toString());
        return out;
    }

    /** Taps the group's tab and gives its page, once shown. */
    static View page(FragmentActivity home, String group) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.viewpagertab)).getChildAt(0);
        // group must be one of the shown tab titles, since indexOf gives its position in the same
        // strip tabs reads.
        strip.getChildAt(tabs(home).indexOf(group)).performClick();
        ShadowLooper.idleMainLooper();
        DeviceGroupFragment[] page = new DeviceGroupFragment[1];
        // Several DeviceGroupFragments can be alive at once. Only one that is resumed, whose view
        // is on screen and whose DeviceGroup argument carries this name counts, and the
        // one-element array hands the match out of the lambda.
        waitUntil("page " + group, () -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof DeviceGroupFragment && f.isResumed() && f.getView() != null && f.getView().isShown()
                        && group.equals(((DeviceGroup) f.getArguments().getSerializable("group")).getCameraName())) {
                    page[0] = (DeviceGroupFragment) f;
                    return true;
                }
            }
            return false;
        });
        return page[0].getView();
    }

    /** The list row whose view `id` shows that text, laid out. */
    static View row(View list, int id, String text) {
        RecyclerView rv = list instanceof RecyclerView ? (RecyclerView) list : list.findViewById(R.id.recyclerView);
        View[] row = new View[1];
        waitUntil("row " + text, () -> {
            // A RecyclerView creates rows only during layout, so every poll measures it at exactly
            // 720 px wide and at most 4000 px tall and lays it out; rows that would fall below
            // that height are never bound and cannot be found.
            rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 720, rv.getMeasuredHeight());
            // Gives the first laid-out row whose view of that id shows exactly the text; rows
            // without that view are skipped.
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView t = rv.getChildAt(i).findViewById(id);
                if (t != null && text.equals(t.getText().toString())) {
                    row[0] = rv.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * The view must exist and be a TextView; its text is returned as a plain string for equality
     * checks.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View popup() {
        // Takes the latest popup window the application's shadow recorded, so it must follow the
        // click that shows the popup.
        PopupWindow p = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", p);
        return p.getContentView();
    }

    /** A tap on a view that acts on touch. */
    static void touch(View v) {
        // Dispatches only ACTION_DOWN at (1, 1) with the current uptime, which suits views that
        // react to the down event itself. The main looper is then idled so work the touch posts
        // has run before the caller goes on.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Types the code into the verify-code dialog and confirms it. */
    static void enterCode(Dialog d, String code) {
        // Idling first lets the dialog finish showing. The code goes into the first EditText found
        // depth-first in its window, and the dialog must be an android.app.AlertDialog for its
        // positive button to be pressed.
        ShadowLooper.idleMainLooper();
        find(d.getWindow().getDecorView(), android.widget.EditText.class).setText(code);
        ((android.app.AlertDialog) d).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling again runs the confirm's callbacks so the caller sees their result.
        ShadowLooper.idleMainLooper();
    }

    static <T extends View> T find(View v, Class<T> type) {
        // Depth-first, parent before children; gives the first view of the type, or null when none
        // is under v.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    /** The device of that serial in the server's groups, with its group's name as "group". */
    static JsonObject device(String serial) {
        // The match is deep-copied before the group name is added, so the store's device gains no
        // group field and edits to the result never reach the store; null when no group holds the
        // serial.
        for (JsonElement g : server.store.list("cameraGroups")) {
            for (JsonElement d : g.getAsJsonObject().getAsJsonArray("devices")) {
                if (d.getAsJsonObject().get("serialNumber").getAsString().equals(serial)) {
                    JsonObject o = d.getAsJsonObject().deepCopy();
                    o.add("group", g.getAsJsonObject().get("name"));
                    return o;
                }
            }
        }
        return null;
    }
}
