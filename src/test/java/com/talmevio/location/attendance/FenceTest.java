/*
 * Tests the electronic fence screen against the store's fenceCameras list. camera finds a row on
 * screen by its number text, stored finds the matching stored object, and enter types into a
 * dialog's content field and confirms. One test checks the counters and that another park's camera
 * does not appear. The other adds a camera through the dialog, first with empty input, then
 * renames it.
 */
package com.talmevio.location.attendance;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talmevio.location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The electronic fence's numbers and cameras; adding and renaming a camera. */
@RunWith(RobolectricTestRunner.class)
public class FenceTest extends AttendanceBase {
    /**
     * Rows are plain children of the container, not a RecyclerView. The first row whose number
     * text equals the number exactly is returned, or null if none does.
     */
    static View camera(Activity f, String number) {
        ViewGroup rows = f.findViewById(R.id.container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i), R.id.number).equals(number)) return rows.getChildAt(i);
        }
        return null;
    }

    /**
     * Returns the first stored camera with that number, or null, so a duplicate number would hide
     * later entries.
     */
    static JsonObject stored(String number) {
        for (JsonElement e : server.store.list("fenceCameras")) {
            if (e.getAsJsonObject().get("number").getAsString().equals(number)) return e.getAsJsonObject();
        }
        return null;
    }

    static void enter(Dialog d, String text) {
        ((EditText) d.findViewById(R.id.content)).setText(text);
        d.findViewById(R.id.confirm).performClick();
    }

    @Test
    public void fenceShowsNumbersAndCameras() {
        Activity f = open(openAttendance(), R.id.electronic_fence);
        waitUntil("cameras", () -> camera(f, "FC-1001") != null);
        assertEquals("" + alarmsToday().size(), text(f, R.id.today_number));
        // The camera total is a fixed expected value, unlike the other two counters, which are
        // computed from the store.
        assertEquals("4", text(f, R.id.total_number));
        assertEquals("" + staff(1, -1).size(), text(f, R.id.people_total_number));
        assertEquals("东门围栏", text(camera(f, "FC-1001"), R.id.name));
        assertEquals("西侧围栏", text(camera(f, "FC-1002"), R.id.name));
        assertEquals("another park's", null, camera(f, "FC-1201"));
    }

    @Test
    public void addingAndRenamingACamera() {
        // Using the store's next id makes the number unique, so camera() and stored() cannot match
        // an older camera.
        String number = "FC-" + server.store.nextId();
        Activity f = open(openAttendance(), R.id.electronic_fence);
        waitUntil("cameras", () -> camera(f, "FC-1001") != null);

        click(f, R.id.camera_add);
        Dialog add = dialog();
        // An empty entry must only raise the toast and leave the dialog open; no row is added.
        enter(add, "");
        assertEquals("内容不能为空!", toast());
        assertTrue(add.isShowing());
        enter(add, number);
        waitUntil("new camera row", () -> camera(f, number) != null);
        assertFalse(add.isShowing());
        assertEquals("操作成功", toast());
        assertEquals("未命名", text(camera(f, number), R.id.name));
        assertEquals(PARK, stored(number).get("parkId").getAsInt());

        camera(f, number).findViewById(R.id.edit_name).performClick();
        enter(dialog(), "北门围栏");
        // The row's name changes only after the request completes, so the test polls instead of
        // asserting at once.
        waitUntil("renamed row", () -> "北门围栏".equals(text(camera(f, number), R.id.name)));
        assertEquals("北门围栏", stored(number).get("name").getAsString());
    }
}
