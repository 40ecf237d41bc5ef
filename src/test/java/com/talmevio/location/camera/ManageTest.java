/*
 * Tests group management, adding cameras and NVRs, and an NVR's channels, each checked against the
 * fake server's store. add walks the add-device flow on the 園区大门 tab. channel reads through the
 * deep copy that device gives, while findIn returns the store's own element so it can be removed.
 * Tests that add or change seed devices remove or restore them in finally blocks. After an add,
 * the group page is refreshed and must be replaced by a new page before the new card is looked up.
 */
package com.talmevio.location.camera;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talmevio.location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Groups, adding devices and an NVR's channels: sort and add. */
@RunWith(RobolectricTestRunner.class)
public class ManageTest extends CameraTest {
    /**
     * Finds the channel by its channelNumber in the copy device returns, so the result is for
     * reading only; null when there is no such channel.
     */
    static JsonObject channel(String serial, int no) {
        for (JsonElement c : device(serial).getAsJsonArray("channels")) {
            if (c.getAsJsonObject().get("channelNumber").getAsInt() == no) return c.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void addAGroupWithAtMostEightCharacters() {
        FragmentActivity home = monitor();
        click(home, R.id.iv_ground_management);
        Activity groups = next(home);
        click(groups, R.id.tv_add_new_group);
        View form = dialog().findViewById(R.id.et_group_name).getRootView();
        EditText name = form.findViewById(R.id.et_group_name);
        // fresh is 组 plus up to 5 digits, and the six added characters push the text past 8, e.g.
        // 组12345 gives 12 characters, cut to 组12345一二 with the limit toast and 8/8 shown.
        String fresh = "组" + (System.nanoTime() % 100000);
        name.setText(fresh + "一二三四五六");
        assertEquals("超出字数限制", toast());
        assertEquals(8, name.length());
        assertEquals("8/8", text(form, R.id.text_limit));
        // kept is the cut name, the one that must appear in the list and on the server.
        String kept = name.getText().toString();
        form.findViewById(R.id.tv_check).performClick();
        // Confirming before a park is picked is refused with a toast.
        assertEquals("请填写完相关信息", toast());
        // The park picker is clicked on every poll until the latest dialog holds a list.
        waitUntil("parks", () -> {
            form.findViewById(R.id.ll_select_park).performClick();
            return dialog().findViewById(R.id.recyclerView) != null;
        });
        row(dialog().findViewById(R.id.recyclerView), R.id.text, "寿光蔬菜园区").performClick();
        form.findViewById(R.id.tv_check).performClick();
        waitToastText("添加新的分组成功");
        row(groups.findViewById(R.id.rv_device_group), R.id.tv_group_name, kept);
        // The new group must be stored with parkId 11 for the picked park.
        assertEquals(11, server.store.find("cameraGroups", "name", kept).get("parkId").getAsInt());
    }

    @Test
    public void addASingleCameraBySerialAndVerifyCode() {
        // Removes C10000002 from every group first so the add meets no existing device.
        for (JsonElement g : server.store.list("cameraGroups")) {
            JsonElement d = findIn(g, "C10000002");
            if (d != null) g.getAsJsonObject().getAsJsonArray("devices").remove(d);
        }
        FragmentActivity home = monitor();
        Activity code = add(home, R.id.ll_single_camera, "C10000002", "大门摄像机", "GHIJKL");
        waitToastText("验证码设置成功");
        assertEquals("园区大门", device("C10000002").get("group").getAsString());
        assertEquals("大门摄像机", device("C10000002").get("cameraName").getAsString());
        // Index 1 of the store's cameraCloud devices must end with encrypted set to 0.
        assertEquals(0, server.store.data.getAsJsonObject("cameraCloud").getAsJsonArray("devices").get(1).getAsJsonObject().get("encrypted").getAsInt());
        dialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(code.isFinishing() && MonitorFragment.refreshFlag);
        // The current page is kept so the wait can see it leave the screen after the refresh; the
        // card is then looked up on the new page.
        View before = page(home, "园区大门");
        ((SmartRefreshLayout) before.findViewById(R.id.refreshLayout)).autoRefresh();
        waitUntil("the groups reloaded", () -> !before.isShown());
        row(page(home, "园区大门"), R.id.device_name, "大门摄像机");
    }

    /** On the 园区大门 tab: the add button, the device type, the serial, then name and verify code sent. */
    static Activity add(FragmentActivity home, int type, String serial, String name, String verifyCode) {
        // The 园区大门 tab is opened first, and the callers then expect the new device in that group.
        page(home, "园区大门");
        click(home, R.id.iv_add_new_device);
        dialog().findViewById(type).performClick();
        Activity scan = next(home);
        ((EditText) scan.findViewById(R.id.serial_code)).setText(serial);
        click(scan, R.id.confirm);
        Activity code = next(scan);
        ((EditText) code.findViewById(R.id.et_camera_name)).setText(name);
        ((EditText) code.findViewById(R.id.et_verification_code)).setText(verifyCode);
        click(code, R.id.btn_check);
        return code;
    }

    @Test
    public void addAnNvrWithItsChannels() {
        JsonObject warehouse = server.store.find("cameraGroups", "id", "2");
        JsonElement nvr = findIn(warehouse, "N20000001");
        // nvr is the store's own element, kept so it can be put back after the test.
        warehouse.getAsJsonArray("devices").remove(nvr);
        try {
            FragmentActivity home = monitor();
            add(home, R.id.ll_nvr, "N20000001", "大门录像机", "MNOPQR");
            // The NVR counts as added once the store holds it with 4 channels.
            waitUntil("channels", () -> device("N20000001") != null && device("N20000001").getAsJsonArray("channels").size() == 4);
            assertEquals("园区大门", device("N20000001").get("group").getAsString());
            assertEquals(4, device("N20000001").get("equipmentType").getAsInt());
            waitToastText("添加通道号数量成功");
            dialog().findViewById(R.id.btn_ok).performClick();
            View before = page(home, "园区大门");
            ((SmartRefreshLayout) before.findViewById(R.id.refreshLayout)).autoRefresh();
            waitUntil("the groups reloaded", () -> !before.isShown());
            row(page(home, "园区大门"), R.id.device_name, "大门录像机");
        } finally {
            // Removes any N20000001 the test added, then appends the original to the warehouse
            // group, at the end of its list.
            for (JsonElement g : server.store.list("cameraGroups")) {
                JsonElement d = findIn(g, "N20000001");
                if (d != null) g.getAsJsonObject().getAsJsonArray("devices").remove(d);
            }
            warehouse.getAsJsonArray("devices").add(nvr);
        }
    }

    @Test
    public void sortAnNvrsChannel() {
        FragmentActivity home = monitor();
        touch(DeviceTest.settings(row(page(home, "仓库监控"), R.id.device_name, "仓库硬盘录像机")).findViewById(R.id.device_info_llt));
        Activity nvr = next(home);
        // ch3 is the store's own third channel of the warehouse NVR, so its old serial can be
        // written back.
        JsonObject ch3 = server.store.find("cameraGroups", "id", "2").getAsJsonArray("devices").get(0).getAsJsonObject()
                .getAsJsonArray("channels").get(2).getAsJsonObject();
        int old = ch3.get("serial").getAsInt();
        try {
            row(nvr.findViewById(R.id.recyclerView), R.id.camera_name, "名称：仓库通道3").findViewById(R.id.edit_channel_serial).performClick();
            ((EditText) dialog().findViewById(R.id.et_camera_serial)).setText("9");
            dialog().findViewById(R.id.tv_confirm).performClick();
            waitToastText("设置排序id成功");
            // The sort value lands in the channel's serial field, read through channelNumber 3.
            assertEquals(9, channel("N20000001", 3).get("serial").getAsInt());
        } finally {
            ch3.addProperty("serial", old);
        }
    }

    @Test
    public void addAChannelToAnNvr() {
        FragmentActivity home = monitor();
        // The NVR's cover opens a list screen, and the channel management screen is reached from
        // it.
        row(page(home, "仓库监控"), R.id.device_name, "仓库硬盘录像机").findViewById(R.id.cover_image).performClick();
        Activity list = next(home);
        click(list, R.id.tv_device_management);
        Activity manage = next(list);
        JsonObject nvr = server.store.find("cameraGroups", "id", "2").getAsJsonArray("devices").get(0).getAsJsonObject();
        try {
            click(manage, R.id.ll_add_camera);
            ((EditText) dialog().findViewById(R.id.et_channel_number)).setText("4");
            ((EditText) dialog().findViewById(R.id.et_camera_name)).setText("仓库通道4");
            dialog().findViewById(R.id.tv_check).performClick();
            // The channel counts as added once the store holds channel number 4.
            waitUntil("channel 4", () -> channel("N20000001", 4) != null);
            assertEquals("仓库通道4", channel("N20000001", 4).get("name").getAsString());
            RecyclerView rows = manage.findViewById(R.id.rv_camera_list);
            View row4 = row(rows, R.id.tv_camera_name, "仓库通道4");
            assertTrue(MonitorFragment.refreshFlag);

            // Deleting it again: the row goes and nothing stays selected.
            row4.findViewById(R.id.ll_camera_item).performClick();
            click(manage, R.id.ll_delete_camera);
            dialog().findViewById(R.id.tv_check).performClick();
            // The delete counts once channel 4 is gone from the store and the list is back to 3
            // rows.
            waitUntil("channel 4 deleted", () -> channel("N20000001", 4) == null && rows.getAdapter().getItemCount() == 3);
            // With nothing selected after the delete, a second delete is refused with a toast.
            click(manage, R.id.ll_delete_camera);
            assertEquals("请选择要删除的设备", toast());
        } finally {
            JsonObject ch4 = channel("N20000001", 4);
            // Removes the element at index 3 when a channel 4 is still in the store.
            if (ch4 != null) nvr.getAsJsonArray("channels").remove(nvr.getAsJsonArray("channels").get(3));
        }
    }

    /**
     * Returns the store's own element, not a copy, so callers can remove it from the group's
     * array; null when the group lacks the serial.
     */
    static JsonElement findIn(JsonElement group, String serial) {
        for (JsonElement d : group.getAsJsonObject().getAsJsonArray("devices")) {
            if (d.getAsJsonObject().get("serialNumber").getAsString().equals(serial)) return d;
        }
        return null;
    }
}
