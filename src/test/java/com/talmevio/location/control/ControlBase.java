package com.talmevio.location.control;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talmevio.location.AppTest;
import com.talmevio.location.R;
import com.talmevio.location.fragment.ControlCenterFragment;
import com.talmevio.location.utils.SPUtils;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static org.junit.Assert.assertTrue;

/** What the control and drone tests share: the control-centre tab, rows, dialogs and toasts. */
abstract class ControlBase extends AppTest {

    /**
     * Lets the replies still on their way arrive in this test: the next test's login ends this
     * session, and a late reply would then log that test out.
     */
    @After
    public void settle() throws InterruptedException {
        File log = new File("target/stand-in-server.log");
        long size = -1;
        for (int i = 0; i < 50 && log.length() != size; i++) {
            size = log.length();
            Thread.sleep(150);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Logs in as the seed's user of park 11 and waits for the home screen to choose that park. */
    static Activity home() {
        Activity home = login("13800000001", "abc123");
        waitUntil("current park", () -> SPUtils.getCurrentPark() != null);
        return home;
    }

    /** Opens the control-centre tab and waits until every device count is shown. */
    static View controlTab(Activity home) {
        click(home, R.id.control_center_llt);
        View tab = fragment(home).getView();
        waitUntil("device counts", () -> count(tab, R.id.tv_valve_amount) >= 0 && count(tab, R.id.tv_water_pump_amount) >= 0
                && count(tab, R.id.tv_water_fertilizer_machine_amount) >= 0);
        return tab;
    }

    static ControlCenterFragment fragment(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof ControlCenterFragment) return (ControlCenterFragment) f;
        }
        throw new AssertionError("no control centre");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The number a count label ends with ("设备数量：2"), or -1 while it shows none. */
    static int count(View root, int id) {
        String t = text(root, id);
        int colon = t.lastIndexOf('\uff1a');
        return colon < 0 ? -1 : Integer.parseInt(t.substring(colon + 1).trim());
    }

    /** Clicks the view until it opens a dialog showing that text (its list may still be loading). */
    static View openDialogWith(View opener, String text) {
        waitUntil("a dialog with " + text, () -> {
            opener.performClick();
            ShadowLooper.idleMainLooper();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
        });
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks the view showing that text (a list row, a button) inside root. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        assertTrue("no view showing " + text, v != null);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list's row at that position, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, h != null);
        return h.itemView;
    }

    static JsonObject terminal(int seqid) {
        return server.store.find("terminals", "seqid", String.valueOf(seqid));
    }
}
