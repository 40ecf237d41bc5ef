/*
 * Drives the face punch screen end to end. firstPerson adds a fresh long-term person and moves it
 * to the front of the store's staff array. punch grants the camera permission, answers the
 * screen's capture intent by writing a small JPEG at the file the intent named, returns RESULT_OK
 * and taps punch. The tests then check the matched person's details, the stored punch and its
 * photo, and editing that person. The person field is shared by firstPerson, the tests and the
 * @After step, which sets the person's status to -1.
 */
package com.talmevio.location.attendance;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talmevio.location.R;
import com.talmevio.location.activity.EditEmployeeActivity;
import com.talmevio.location.activity.FacePunchTheClockActivity;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A face punch from a photo, and editing the person it matched. */
@RunWith(RobolectricTestRunner.class)
public class FacePunchTest extends AttendanceBase {
    /**
     * Set by firstPerson; it stays null when a test adds no one, and removePerson then does
     * nothing.
     */
    private JsonObject person;

    /** A fresh long-term person first in park 11's list: the one the stand-in matches a photo to. */
    private String firstPerson() {
        person = addStaff("打卡", 0, 1);
        JsonArray all = server.store.list("staff");
        List<JsonElement> rest = new ArrayList<>();
        // Compares by reference, so only the object just added is skipped. The array is then
        // emptied in place and rebuilt with that object first and everyone else in their old
        // order.
        for (JsonElement e : all) if (e != person) rest.add(e);
        while (all.size() > 0) all.remove(0);
        all.add(person);
        for (JsonElement e : rest) all.add(e);
        return person.get("name").getAsString();
    }

    /** FileProvider keeps its roots in a static cache, which outlives each test's directories. */
    @Before
    public void forgetFileRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Leaves no one else matched: the person is removed again. */
    @After
    public void removePerson() {
        // Setting status -1 means the person has neither status 1 nor status 2, so later staff()
        // queries for those statuses no longer return them.
        if (person != null) person.addProperty("status", -1);
    }

    /** Takes a photo (the camera writes a JPEG where the screen asked) and punches the clock with it. */
    static FacePunchTheClockActivity punch() throws Exception {
        // Granted before the screen opens; the take-photo tap is then expected to start a capture
        // intent for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FacePunchTheClockActivity f = (FacePunchTheClockActivity) open(openAttendance(), R.id.face_punch_the_clock);
        click(f, R.id.take_photo);
        Intent camera = shadowOf(f).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the FileProvider names it under the external cache dir
        try (OutputStream os = new FileOutputStream(new File(f.getExternalCacheDir(), out.getLastPathSegment()))) {
            // A blank 64×64 bitmap compressed as JPEG at quality 90 is enough to give the file a
            // non-zero length, which the stored-photo check relies on.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // Reports success with no data Intent, so the screen must read the photo from the output
        // URI it chose itself.
        shadowOf(f).receiveResult(camera, Activity.RESULT_OK, null);
        click(f, R.id.punch);
        // The edit button turning visible marks that the matched person has been shown.
        waitUntil("matched person", () -> f.findViewById(R.id.edit).getVisibility() == View.VISIBLE);
        return f;
    }

    @Test
    public void facePunchShowsTheMatchedPerson() throws Exception {
        String name = firstPerson();
        FacePunchTheClockActivity f = punch();
        assertEquals("打卡成功", toast());
        assertEquals(name, text(f, R.id.name));
        assertEquals("长期员工", text(f, R.id.work_type));
        List<JsonObject> punches = punchesToday(person);
        assertEquals(1, punches.size());
        // The punch's photo field is a path relative to the server's files directory. A non-empty
        // file there shows that the upload carried the JPEG.
        assertTrue(new File(server.filesDir, punches.get(0).get("photo").getAsString()).length() > 0);
    }

    @Test
    public void editingThePunchedPerson() throws Exception {
        firstPerson();
        FacePunchTheClockActivity f = punch();
        click(f, R.id.edit);
        EditEmployeeActivity e = (EditEmployeeActivity) next(f);
        EditText name = e.findViewById(R.id.name);
        assertEquals(person.get("name").getAsString(), name.getText().toString());
        String renamed = "改名" + person.get("id").getAsInt();
        name.setText(renamed);
        // Choosing the short-term option is expected to save workType 1. This is checked on the
        // same JsonObject the store holds.
        click(e, R.id.radio_short);
        click(e, R.id.submit);
        waitToastText("操作成功");
        assertTrue(e.isFinishing());
        assertEquals(renamed, person.get("name").getAsString());
        assertEquals(1, person.get("workType").getAsInt());
    }
}
