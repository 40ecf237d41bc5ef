/*
 * Drives the alarm screens reached from the monitor tab and checks them against the camera SDK's
 * own alarm data. The static helpers alarms, unread and readState query EZOpenSDK directly, so
 * each assertion compares what the screens show with what the SDK reports at that moment. One test
 * loads pages until the list stops growing. The other opens one alarm and waits for its read mark
 * to reach the SDK, the row and the home badge, then goes on to the picture screen for the verify
 * code and a rotation.
 */
package com.talmevio.location.camera;

import android.app.Dialog;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talmevio.location.R;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZAlarmInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The alarm list, paged per device, and an alarm's picture: read mark, verify code (a wrong one asked again), rotation. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest extends CameraTest {
    /**
     * Collects the given page of every listed device in serial order, asking the SDK for 5 alarms
     * per device, so one page of the screen holds up to 5 times the device count.
     */
    static List<EZAlarmInfo> alarms(List<String> serials, int page) throws Exception {
        List<EZAlarmInfo> out = new ArrayList<>();
        for (String s : serials) out.addAll(EZOpenSDK.getInstance().getAlarmList(s, page, 5, null, null));
        return out;
    }

    /**
     * Counts only page 0, the alarms the badge is compared against; an alarm counts as unread when
     * getIsRead is 0.
     */
    static int unread(List<String> serials) throws Exception {
        int n = 0;
        for (EZAlarmInfo a : alarms(serials, 0)) n += a.getIsRead() == 0 ? 1 : 0;
        return n;
    }

    @Test
    public void listPagesFivePerDeviceToTheEnd() throws Exception {
        FragmentActivity home = monitor();
        click(home, R.id.alarm_msg_rlt);
        AlarmInfoActivity list = (AlarmInfoActivity) next(home);
        List<String> serials = list.getIntent().getStringArrayListExtra("deviceSerialList");
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        int expected = 0;
        // Opening the screen loads page 0, and autoLoadMore must start a load for pages 1 and 2;
        // after each load the running SDK total must match the adapter, e.g. page sizes 10, 4 and
        // 0 give counts of 10, 14 and 14.
        for (int page = 0; page < 3; page++) {
            expected += alarms(serials, page).size();
            if (page > 0) assertTrue(refresh.autoLoadMore());
            waitUntil("page", () -> !refresh.isLoading() && !refresh.isRefreshing());
            assertEquals(expected, rv.getAdapter().getItemCount());
        }
        // The third page is empty, so the last load adds nothing and shows the list reached its
        // end.
        assertEquals(0, alarms(serials, 2).size());
    }

    @Test
    public void alarmOpensItsPictureMarksItReadAsksTheCodeAndRotates() throws Exception {
        FragmentActivity home = monitor();
        click(home, R.id.alarm_msg_rlt);
        AlarmInfoActivity list = (AlarmInfoActivity) next(home);
        List<String> serials = list.getIntent().getStringArrayListExtra("deviceSerialList");
        EZAlarmInfo alarm = null;
        // Keeps the first alarm of C10000001 unless a later one is unread, so the pick is that
        // device's last unread alarm on page 0, or its first alarm when all are read.
        for (EZAlarmInfo a : alarms(serials, 0)) {
            if (a.getDeviceSerial().equals("C10000001") && (alarm == null || a.getIsRead() == 0)) alarm = a;
        }
        // The row is found by the part of the start time after the space alone.
        String[] time = alarm.getAlarmStartTime().split(" ");
        View row = row(list.findViewById(R.id.recyclerView), R.id.alarm_time, time[1]);
        row.performClick();
        String id = alarm.getAlarmId();
        // Waits for the SDK itself to report the alarm read before the red dot and the badge are
        // checked.
        waitUntil("read", () -> readState(id) == 1);
        waitUntil("no dot", () -> row(list.findViewById(R.id.recyclerView), R.id.alarm_time, time[1])
                .findViewById(R.id.no_read_red_dot).getVisibility() == View.INVISIBLE);
        // Computed once, after the read mark: the badge must equal the unread count on page 0.
        int badge = unread(serials);
        waitUntil("badge", () -> text(home, R.id.alarm_count).equals(String.valueOf(badge)));

        AlarmImageActivity image = (AlarmImageActivity) next(list);
        ImageView picture = image.findViewById(R.id.alarm_img);
        // Runs the picture screen's pending main-thread work so the verify-code dialog is shown
        // before dialog() is asked for it.
        ShadowLooper.idleMainLooper();
        Dialog ask = dialog();
        assertTrue("verify code asked", ask.isShowing());
        enterCode(ask, "WRONG1");
        // The refused dialog stays the latest until a new one is shown, so the wait needs a
        // different dialog that is showing.
        waitUntil("asked again", () -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());
        enterCode(dialog(), "ABCDEF");
        waitUntil("decoded picture", () -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 640);
        click(image, R.id.rotationZ);
        float[] after = new float[9];
        picture.getImageMatrix().getValues(after);
        // A quarter-turn rotation matrix has a cosine term of 0 and a non-zero sine term, so scale
        // X near 0 with a non-zero skew X means the picture turned 90 or 270 degrees rather than
        // staying upright or turning 180.
        assertEquals(0f, after[Matrix.MSCALE_X], 0.001f);
        assertTrue(after[Matrix.MSKEW_X] != 0f);
    }

    /**
     * Looks the alarm up by id among the first 100 alarms the SDK returns for a null serial. SDK
     * exceptions are wrapped in AssertionError so it can run inside a waitUntil lambda, which
     * cannot throw checked exceptions. An id not found fails instead of giving a state.
     */
    static int readState(String alarmId) {
        try {
            for (EZAlarmInfo a : EZOpenSDK.getInstance().getAlarmList(null, 0, 100, null, null)) {
                if (a.getAlarmId().equals(alarmId)) return a.getIsRead();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no alarm " + alarmId);
    }
}
