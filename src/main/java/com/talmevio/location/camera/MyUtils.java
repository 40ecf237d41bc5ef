/*
 * Static helpers that format the time between two millisecond timestamps as zero-padded text,
 * return the application context held in MyApp.instance, and convert dp to pixels using the system
 * display density.
 */
package com.talmevio.location.camera;

import android.content.Context;
import android.content.res.Resources;

import com.talmevio.location.MyApp;

public class MyUtils {

    /**
     * @param start 开始时间（毫秒）
     * @param end   结束时间（毫秒）
     * @return 两个时间之差，格式为 [HH:]mm:ss
     */
    public static String getTimeExpend(long start, long end) {
        long millis = end - start;
        long oneHour = 3600 * 1000;
        // Example: 3,725,000 ms gives hours 1, min 2 and sec 5, so "01:02:05"; under one hour the
        // hour part is dropped, as in "02:05".
        long hours = millis / oneHour;
        long min = (millis - hours * oneHour) / (1000 * 60);
        long sec = (millis - hours * oneHour - min * 1000 * 60) / 1000;
        String diffTime = (hours == 0 ? "" : (hours > 0 && hours < 10) ? "0" + hours + ":" : hours + ":")
                + ((min >= 0 && min < 10) ? "0" + min + ":" : min + ":")
                + ((sec >= 0 && sec < 10) ? "0" + sec : String.valueOf(sec));
        return diffTime;
    }

    public static Context getApp() {
        return MyApp.instance;
    }

    public static int dp2px(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
