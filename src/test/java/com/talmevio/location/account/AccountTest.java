package com.talmevio.location.account;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talmevio.location.AppTest;
import com.talmevio.location.R;
import com.talmevio.location.activity.AppVersionUpdateActivity;
import com.talmevio.location.activity.HomeActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the account tests share: toasts' text, typing, fresh users, picked pictures, the server's view of a token. */
public abstract class AccountTest extends AppTest {
    private static int serial;

    /**
     * Logs in to Home. The seed's newer version opens the update screen on every
     * start of Home; the user leaves it for later, and it is taken off the started list here.
     */
    static HomeActivity home(String user, String password) {
        HomeActivity home = (HomeActivity) login(user, password);
        waitUntil("version check", () -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(AppVersionUpdateActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        return home;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Fragment f, int id) {
        ShadowLooper.idleMainLooper();
        f.requireView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A phone number no user has yet. */
    static String newPhone() {
        return String.format("139%04d%04d", System.currentTimeMillis() % 10000, ++serial);
    }

    /** A new user on the server (password abc123) in the given companies, for tests that change a user. */
    static String newUser(int... companies) {
        JsonObject u = new JsonObject();
        String phone = newPhone();
        u.addProperty("username", phone);
        u.addProperty("password", "abc123");
        u.addProperty("nickname", "新用户");
        u.addProperty("sex", 0);
        u.addProperty("head", "");
        JsonArray c = new JsonArray();
        for (int id : companies) c.add(id);
        u.add("companies", c);
        server.store.list("users").add(u);
        return phone;
    }

    /** A small PNG file in the app's cache (needs native graphics). */
    static File png() throws IOException {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GREEN);
        File f = File.createTempFile("pick", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Answers the image picker that the screen opened last with a new picture, as the user picking one. */
    static void pickImage(Activity host) throws IOException {
        pickImage(host, png());
    }

    /** Waits until the screen's upload dialog closes. */
    static void waitUpload() {
        waitUntil("upload", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** The code the server answers a request made with that Authorization header (200, or 401 for an unknown session). */
    static int serverCode(String authorization) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + StandInServer.HOST + ":8083/sensor/eqtype").openConnection();
        c.setRequestProperty("Authorization", authorization);
        try (InputStreamReader in = new InputStreamReader(c.getInputStream())) {
            return JsonParser.parseReader(in).getAsJsonObject().get("code").getAsInt();
        }
    }

    static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
