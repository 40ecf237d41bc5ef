/*
 * Finds the app's cache directory path. It uses the external cache when external storage is
 * mounted or is not removable, and the internal cache otherwise.
 */
package com.talmevio.location.utils;

import android.content.Context;
import android.os.Environment;

import com.talmevio.location.MyApp;

public class FileUtils {

    //获取应用的context
    public static Context getAppContext() {
        // Relies on MyApp.instance already being set.
        Context application = MyApp.instance.getApplicationContext();
        return application;
    }
    //获取缓存目录
    public static String getDiskCacheDir() {
        String cachePath=null;
        //存在外部存储
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())||!Environment.isExternalStorageRemovable()){
            cachePath =getAppContext().getExternalCacheDir().getPath();
        }else{
            //没有外部存储，存在内存中
            cachePath = getAppContext().getCacheDir().getPath();
        }
        return cachePath;
    }
}
