package com.talmevio.location.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.talmevio.location.AppTest;
import com.talmevio.location.R;
import com.talmevio.location.activity.AppVersionUpdateActivity;
import com.talmevio.location.activity.HomeActivity;
import com.talmevio.location.fragment.HomeFragment2;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the home tab's tests share: landing on Home, its pickers, custom toasts and charts. */
public abstract class HomeBase extends AppTest {
    static final String USER = "13800000001", PASS = "abc123";

    /** Logs in and waits until Home shows the first park's first greenhouse and its sensor history. */
    static Activity home() {
        Activity home = login(USER, PASS);
        waitUntil("park loaded", () -> "一号大棚".equals(text(home, R.id.place)));
        waitUntil("sensor history", () -> ((ViewGroup) view(home, R.id.view_pager_history)).getChildCount() > 0);
        // The seed's app version is newer: Home has opened the update screen; taken off the queue.
        waitUntil("update check", () -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(AppVersionUpdateActivity.class.getName(), started(home).getComponent().getClassName());
        return home;
    }

    /** The view of Home's own tab (other tabs reuse some ids), or of another screen. */
    static <T extends View> T view(Activity a, int id) {
        if (a instanceof HomeActivity) return fragment(a).requireView().findViewById(id);
        return a.findViewById(id);
    }

    static String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    static void press(Activity a, int id) {
        view(a, id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Pulls the page down past the refresh trigger, as a finger does. */
    static void pull(Activity home) {
        View layout = view(home, R.id.refresh_layout);
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(0, i * 20, action, 100, 10 + i * 60, 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        ShadowLooper.idleMainLooper();
    }

    static void waitText(Activity a, int id, String expected) {
        waitUntil(expected, () -> expected.equals(text(a, id)));
    }

    static HomeFragment2 fragment(Activity home) {
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment2 && f.isAdded()) return (HomeFragment2) f;
        }
        throw new AssertionError("no HomeFragment2");
    }

    /** TextViews under root (depth first) whose text is the given one. */
    static List<TextView> find(View root, String text) {
        List<TextView> out = new ArrayList<>();
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) out.add((TextView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), text));
        }
        return out;
    }

    /** Clicks the row with that text, or the nearest clickable view holding it. */
    static void tap(View root, String text) {
        List<TextView> found = find(root, text);
        if (found.isEmpty()) throw new AssertionError("no row " + text);
        View v = found.get(0);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lays a list out tall enough for every row, as scrolling through it would show them. */
    static RecyclerView allRows(RecyclerView list) {
        int width = list.getWidth() > 0 ? list.getWidth() : 600;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + 10000);
        return list;
    }

    /** Picks a row of the list dialog that is showing (DialogUtils.showList). */
    static void pickInDialog(String row) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        ShadowLooper.idleMainLooper();
        tap(dialog.getWindow().getDecorView(), row);
    }

    static void pickInPopup(String row) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        tap(popup.getContentView(), row);
    }

    /** The intent of the activity the screen started last (taken off the queue). */
    static Intent started(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    static void assertStarted(Activity a, Class<?> screen) {
        assertEquals(screen.getName(), started(a).getComponent().getClassName());
    }

    /** Highlights the entry at x as a touch does and draws the chart: the marker's text. */
    static String marker(LineChart chart, float x) {
        chart.highlightValue(x, 0);
        chart.layout(0, 0, 600, 400);
        chart.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)));
        return ((TextView) chart.getMarker().findViewById(R.id.tvContent)).getText().toString();
    }
}
