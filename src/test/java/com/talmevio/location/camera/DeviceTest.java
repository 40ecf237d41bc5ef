/*
 * Exercises a device card's settings popup and the screens it opens, checking each action against
 * the fake server's store or the camera SDK. Each test starts from monitor, finds a card with page
 * and row, opens its popup with settings and taps an entry with touch. Tests that change seed data
 * put it back in a finally block, on the server store and in the SDK where both hold it, so other
 * tests still find the seed names and groups.
 */
package com.talmevio.location.camera;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talmevio.location.R;
import com.videogo.openapi.EZOpenSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A device card's popup and the detail screens: defence, rename, details, delete, move. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest extends CameraTest {
    /**
     * Reads the defence value straight from the SDK's device info, the value both toggles are
     * checked against.
     */
    static int defence(String serial) throws Exception {
        return EZOpenSDK.getInstance().getDeviceInfo(serial).getDefence();
    }

    /** Opens the settings popup of the device row and gives its content. */
    static View settings(View row) {
        // Clicks the card's setting button and gives the content of the latest popup window.
        row.findViewById(R.id.device_setting).performClick();
        return popup();
    }

    @Test
    public void defenceTogglesFromTheCardAndTheDetails() throws Exception {
        FragmentActivity home = monitor();
        View row = row(page(home, "大棚监控"), R.id.device_name, "一号大棚摄像机");
        // before is taken as 0 or 1: the expected toast, card text and switch text are picked from
        // it, and 1 - before is its opposite. With before 1, the card must show the closed text
        // and the SDK must report 0; the details switch then turns it back to 1.
        int before = defence("C10000001");
        touch(settings(row).findViewById(R.id.open_alarm_llt));
        waitToastText(before == 1 ? "关闭成功" : "开启成功");
        assertEquals(1 - before, defence("C10000001"));
        // The card is looked up again on each poll so its current text is read.
        waitUntil("card", () -> text(row(page(home, "大棚监控"), R.id.device_name, "一号大棚摄像机"), R.id.alarm_msg)
                .equals(before == 1 ? "监测已关闭" : "监测已开启"));

        touch(settings(row(page(home, "大棚监控"), R.id.device_name, "一号大棚摄像机")).findViewById(R.id.device_info_llt));
        Activity info = next(home);
        Switch sw = info.findViewById(R.id.swich_btn);
        waitUntil("state", () -> sw.getText().toString().equals(before == 1 ? "已关闭" : "已开启"));
        sw.performClick();
        waitUntil("toggled", () -> sw.getText().toString().equals(before == 1 ? "已开启" : "已关闭"));
        // The details switch toggles defence back, so the test ends with the SDK holding its
        // starting value.
        assertEquals(before, defence("C10000001"));
    }

    @Test
    public void renameFromTheCardChangesTheServersName() {
        FragmentActivity home = monitor();
        // dev and ch2 are the store's own objects, not copies, so the finally block can write the
        // old names straight back; ch2 is the second channel of group 2's first device.
        JsonObject dev = server.store.find("cameraGroups", "id", "1").getAsJsonArray("devices").get(0).getAsJsonObject();
        JsonObject ch2 = server.store.find("cameraGroups", "id", "2").getAsJsonArray("devices").get(0).getAsJsonObject()
                .getAsJsonArray("channels").get(1).getAsJsonObject();
        String old = dev.get("cameraName").getAsString();
        try {
            touch(settings(row(page(home, "大棚监控"), R.id.device_name, old)).findViewById(R.id.rename_llt));
            ((EditText) dialog().findViewById(R.id.group_name)).setText("东棚摄像机");
            dialog().findViewById(R.id.confirm).performClick();
            row(page(home, "大棚监控"), R.id.device_name, "东棚摄像机");
            // device reads the store, so this checks the name the server received, not just the
            // card.
            assertEquals("东棚摄像机", device("C10000001").get("cameraName").getAsString());

            // The details screens show the new names: a camera's own, an NVR's channel's.
            touch(settings(row(page(home, "大棚监控"), R.id.device_name, "东棚摄像机")).findViewById(R.id.device_info_llt));
            Activity info = next(home);
            rename(info.findViewById(R.id.device_name_rlt), "西棚摄像机");
            waitUntil("camera renamed", () -> text(info, R.id.device_name).equals("西棚摄像机"));
            touch(settings(row(page(home, "仓库监控"), R.id.device_name, "仓库硬盘录像机")).findViewById(R.id.device_info_llt));
            Activity nvr = next(home);
            // Channel rows show their name behind a label prefix, so both the lookup and the wait
            // use the prefixed text.
            rename(row(nvr.findViewById(R.id.recyclerView), R.id.camera_name, "名称：仓库通道2").findViewById(R.id.edit_channel_name), "北门通道");
            row(nvr.findViewById(R.id.recyclerView), R.id.camera_name, "名称：北门通道");
        } finally {
            // Restores both names on the server store and in the SDK, channel 2 of N20000001
            // included, whether or not the steps above passed.
            dev.addProperty("cameraName", old);
            ch2.addProperty("name", "仓库通道2");
            EZOpenSDK.getInstance().rename("C10000001", 0, old);
            EZOpenSDK.getInstance().rename("N20000001", 2, "仓库通道2");
        }
    }

    /** Taps the view that opens the rename dialog and confirms the name. */
    static void rename(View opener, String name) {
        opener.performClick();
        ((EditText) dialog().findViewById(R.id.group_name)).setText(name);
        // dialog() is asked again for the latest dialog, the one the opener showed.
        dialog().findViewById(R.id.confirm).performClick();
    }

    @Test
    public void detailsOfACameraAndOfAnNvr() {
        FragmentActivity home = monitor();
        touch(settings(row(page(home, "大棚监控"), R.id.device_name, "一号大棚摄像机")).findViewById(R.id.device_info_llt));
        Activity camera = next(home);
        // Waits on the serial line because the details fill in after loading; the other fields are
        // then read once.
        waitUntil("camera info", () -> text(camera, R.id.device_serial).equals("序列号：C10000001"));
        assertEquals("大棚监控", text(camera, R.id.group_name));
        assertEquals("CS-C6CN", text(camera, R.id.device_type));
        assertEquals("在线", text(camera, R.id.device_online));

        touch(settings(row(page(home, "仓库监控"), R.id.device_name, "仓库硬盘录像机")).findViewById(R.id.device_info_llt));
        Activity nvr = next(home);
        assertTrue(nvr instanceof DeviceInfoActivity);
        // The NVR's details open in the same DeviceInfoActivity; once a channel row is shown, the
        // loading text must be gone.
        waitUntil("nvr info", () -> text(nvr, R.id.device_type).equals("型号：DS-7804N"));
        row(nvr.findViewById(R.id.recyclerView), R.id.camera_name, "名称：仓库通道1");
        assertEquals(View.GONE, nvr.findViewById(R.id.loading_tv).getVisibility());
    }

    @Test
    public void deleteACameraFromItsDetails() {
        JsonObject gate = server.store.find("cameraGroups", "id", "3");
        // Builds C10000002 in group 3 when no group holds it, with a deep copy of the first
        // device's channels so the two devices share no channel objects.
        if (device("C10000002") == null) {
            JsonObject cam = new JsonObject();
            cam.addProperty("serialNumber", "C10000002");
            cam.addProperty("cameraName", "园区大门摄像机");
            cam.addProperty("equipmentType", 1);
            cam.addProperty("equipmentPicture", "");
            cam.add("channels", server.store.list("cameraGroups").get(0).getAsJsonObject().getAsJsonArray("devices")
                    .get(0).getAsJsonObject().getAsJsonArray("channels").deepCopy());
            gate.getAsJsonArray("devices").add(cam);
        }
        // Group and name come from the store, so the test follows the device wherever it sits.
        String group = device("C10000002").get("group").getAsString();
        String name = device("C10000002").get("cameraName").getAsString();
        FragmentActivity home = monitor();
        touch(settings(row(page(home, group), R.id.device_name, name)).findViewById(R.id.device_info_llt));
        Activity info = next(home);
        info.findViewById(R.id.delete_device).performClick();
        dialog().findViewById(R.id.tv_check).performClick();
        // Deleting must finish the details screen, remove the device from the store and set the
        // static refreshFlag.
        waitUntil("deleted", info::isFinishing);
        assertNull(device("C10000002"));
        assertTrue(MonitorFragment.refreshFlag);
    }

    @Test
    public void moveADeviceToAnotherGroup() {
        FragmentActivity home = monitor();
        touch(settings(row(page(home, "大棚监控"), R.id.device_name, "一号大棚摄像机")).findViewById(R.id.device_move_llt));
        Activity groups = next(home);
        row(groups.findViewById(R.id.rv_device_group), R.id.tv_group_name, "园区大门").findViewById(R.id.ll_group_item).performClick();
        dialog().findViewById(R.id.tv_check).performClick();
        try {
            waitToastText("修改分组成功");
            assertEquals("园区大门", device("C10000001").get("group").getAsString());
        } finally {
            // Takes the store's device out of whichever group now holds it and appends it to group
            // 1, at the end of that group's list. Both loops stop right after the removal, so no
            // iterator runs on over the changed array.
            JsonObject dev = null;
            for (JsonElement g : server.store.list("cameraGroups")) {
                for (JsonElement d : g.getAsJsonObject().getAsJsonArray("devices")) {
                    if (d.getAsJsonObject().get("serialNumber").getAsString().equals("C10000001")) {
                        dev = d.getAsJsonObject();
                        g.getAsJsonObject().getAsJsonArray("devices").remove(d);
                        break;
                    }
                }
                if (dev != null) break;
            }
            server.store.find("cameraGroups", "id", "1").getAsJsonArray("devices").add(dev);
        }
    }
}
