/*
 * Checks whether the app is in the foreground and starts the package installer, using the
 * Application stored by MyUtils. MyUtils.init must have run first, or getApp throws
 * IllegalStateException.
 */
package com.quavotor.myutils.tools;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quavotor.myutils.MyUtils;

import java.util.List;

public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Whether this app's process is the foreground one.
     */
    public static boolean isAppForeground() {
        Application app = MyUtils.getApp();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing activity service or process list counts as background, not as an error.
        if (am == null) return false;
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        if (infos == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            // Both tests must pass, so a secondary process named other than the package name never
            // counts as foreground.
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && app.getPackageName().equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the system installer for the apk behind uri (a content uri from a FileProvider on
     * API 24 and later).
     */
    public static void installApp(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the start comes from the Application context, not an
        // activity; the read grant lets the installer open the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        MyUtils.getApp().startActivity(intent);
    }
}
