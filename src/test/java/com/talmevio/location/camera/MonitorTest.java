/*
 * Drives the monitor screen under Robolectric and checks it against the test server's store rather
 * than against fixed lists: the group tabs of a company, a pull-to-refresh reload, switching
 * company through the popup, the unread-alarm badge, and the device cards. Expected tab lists come
 * from groupNames(), and the expected badge comes from the same alarm query through EZOpenSDK, so
 * the assertions follow whatever the seed holds. The cards test appends two devices to one group's
 * device array before the screen opens and empties that array again at the end.
 */
package com.talmevio.location.camera;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talmevio.location.R;
import com.talmevio.location.bean.DeviceGroup;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZAlarmInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The monitor tab: groups as tabs, refresh, company switch, alarm badge, device cards. */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest extends CameraTest {
    /**
     * Expected tab titles for one company: names of the cameraGroups entries whose comId matches,
     * in store order. The tests compare them with assertEquals on lists, so the tabs must appear
     * in this same order.
     */
    static List<String> groupNames(int comId) {
        List<String> names = new ArrayList<>();
        for (JsonElement g : server.store.list("cameraGroups")) {
            if (g.getAsJsonObject().get("comId").getAsInt() == comId) names.add(g.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    @Test
    public void loadsTheCompanysGroupsAsTabsAndRefreshes() {
        FragmentActivity home = monitor();
        assertEquals("绿源农业", text(home, R.id.company_name));
        assertEquals(groupNames(1), tabs(home));

        View page = page(home, "大棚监控");
        row(page, R.id.device_name, "一号大棚摄像机");
        // The system restores a group page from its class name alone.
        new FragmentFactory().instantiate(home.getClassLoader(), DeviceGroupFragment.class.getName());
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
        // The progress bar going back to GONE is taken as the end of the reload started by
        // autoRefresh().
        waitUntil("reload", () -> home.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // The tabs must equal the same list after the reload, so a reload that added, dropped or
        // reordered groups fails here.
        assertEquals(groupNames(1), tabs(home));
        home.findViewById(R.id.iv_ground_management).performClick();
        // The ground-management button hands every loaded group to the next activity as a
        // serializable list under "deviceGroupList". Only its size is compared, against the
        // company's group count.
        List<DeviceGroup> handed = (List<DeviceGroup>) shadowOf(home).getNextStartedActivity().getSerializableExtra("deviceGroupList");
        assertEquals(groupNames(1).size(), handed.size());
    }

    @Test
    public void switchingCompanyChangesTheTabs() {
        FragmentActivity home = monitor();
        home.findViewById(R.id.company_name).performClick();
        popupRow(popup(), "丰收合作社").performClick();
        // The tabs change asynchronously after the popup choice, so the test waits until they
        // equal company 2's groups.
        waitUntil("company 2", () -> tabs(home).equals(groupNames(2)));
        assertEquals("丰收合作社", text(home, R.id.company_name));
        // For the second company the alarm badge must be hidden (GONE).
        assertEquals(View.GONE, home.findViewById(R.id.alarm_count).getVisibility());
    }

    /**
     * Looks only at the direct children of root and casts each one to TextView. It fails with an
     * AssertionError naming the text when no row matches.
     */
    static View popupRow(View root, String text) {
        android.view.ViewGroup g = (android.view.ViewGroup) root;
        for (int i = 0; i < g.getChildCount(); i++) {
            if (text.equals(((android.widget.TextView) g.getChildAt(i)).getText().toString())) return g.getChildAt(i);
        }
        throw new AssertionError("no " + text);
    }

    @Test
    public void badgeCountsUnreadAlarmsOfTheDevices() throws Exception {
        FragmentActivity home = monitor();
        int unread = 0;
        for (String serial : new String[]{"C10000001", "N20000001"}) {
            // Counts alarms whose isRead is 0 across both devices, using arguments 0 and 5. For
            // example, two unread alarms on the first serial and one on the second give an
            // expected badge of "3".
            for (EZAlarmInfo a : EZOpenSDK.getInstance().getAlarmList(serial, 0, 5, null, null)) unread += a.getIsRead() == 0 ? 1 : 0;
        }
        String expected = String.valueOf(unread);
        waitUntil("badge", () -> expected.equals(text(home, R.id.alarm_count)));
        // Besides the number, the badge itself must be visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.alarm_count).getVisibility());
    }

    @Test
    public void cardsShowNameNvrTagAndDefence() {
        // 园区大门: an NVR without channels yet, then a camera, which still gets its cover.
        JsonArray gate = server.store.find("cameraGroups", "id", "3").getAsJsonArray("devices");
        // Both new devices have an empty equipmentPicture. They are added before monitor() so that
        // the screen loads them along with the seed.
        gate.addAll(JsonParser.parseString("[{serialNumber:'N20000009',cameraName:'新录像机',equipmentType:4,equipmentPicture:'',channels:[]},"
                + "{serialNumber:'C10000002',cameraName:'东门球机',equipmentType:1,equipmentPicture:'',channels:[{id:99,channelNumber:1,channelPicture:'',serial:1}]}]").getAsJsonArray());
        FragmentActivity home = monitor();
        View nvr = row(page(home, "仓库监控"), R.id.device_name, "仓库硬盘录像机");
        assertEquals(View.VISIBLE, nvr.findViewById(R.id.nvr_tag).getVisibility());
        // The NVR card shows "不支持布防" in its alarm message once its status has loaded.
        waitUntil("no defence", () -> "不支持布防".equals(text(nvr, R.id.alarm_msg)));
        View gatePage = page(home, "园区大门");
        // The camera's cover counts as shown once the ImageView has any drawable, although the
        // device record gives no picture.
        waitUntil("cover", () -> ((ImageView) row(gatePage, R.id.device_name, "东门球机").findViewById(R.id.cover_image)).getDrawable() != null);
        while (gate.size() > 0) gate.remove(0);
    }
}
