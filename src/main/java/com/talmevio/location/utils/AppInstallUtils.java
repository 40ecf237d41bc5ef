/*
 * Turns a local file path into a URI and hands it to the shared installer helper to start a
 * package install.
 */
package com.talmevio.location.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class AppInstallUtils {
    public static void installApp(Context context, String localPath) {
        Uri uri = file2Uri(context,localPath);
        com.quavotor.myutils.tools.AppUtils.installApp(uri);
    }

    public static Uri file2Uri(Context context,String localPath) {
        File file = new File(localPath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, "com.talmevio.location" + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
}
