package com.talmevio.location.download;

import android.content.Context;

import com.arialyy.aria.core.Aria;
import com.talmevio.location.utils.FileUtils;

import java.io.File;

/**
 * Downloads the update APK with Aria. A registered object gets its task callbacks through its
 * hand-written "$$DownloadListenerProxy" class, which Aria looks up by name (Aria's annotation
 * processor, which would generate it, is not used here).
 */
public class ApkDownload {

    /**
     * Url of the last started download; listeners compare it with task.getKey().
     */
    public static String DOWNLOAD_URL;
    /**
     * Where the APK is saved, in the app's cache folder.
     */
    public static String CACHE_PATH = FileUtils.getDiskCacheDir() + File.separator + "update.apk";

    private static ApkDownload instance;

    private ApkDownload() {
    }

    public static synchronized ApkDownload getInstance() {
        if (instance == null) {
            instance = new ApkDownload();
        }
        return instance;
    }

    public void register(Object o) {
        Aria.download(o).register();
    }

    public void unRegister(Object o) {
        Aria.download(o).unRegister();
    }

    /**
     * The APK goes to the app's own cache folder, so Aria's check for the shared-storage
     * permissions (never granted from API 30 on at this target) is skipped.
     */
    public void downLoadApkTask(Context context, String url) {
        DOWNLOAD_URL = url;
        Aria.download(context)
                .load(url)
                .setFilePath(CACHE_PATH)
                .ignoreFilePathOccupy()
                .ignoreCheckPermissions()
                .create();
    }
}
