package com.talmevio.location.camera;

import android.content.Context;

import com.talmevio.location.MyApp;

import java.io.File;

/**
 * Folders for camera snapshots and local recordings. Each getter returns an existing folder
 * path without a trailing "/".
 */
public class DemoConfig {

    public static String getCapturesFolder() {
        return getFolder("captures");
    }

    public static String getRecordsFolder() {
        return getFolder("records");
    }

    private static String getFolder(String name) {
        Context context = MyApp.instance;
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File folder = new File(base, name);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }
}
