package com.talmevio.location.utils;

import android.content.res.Resources;

import com.talmevio.location.MyApp;

public class ScreenUtils {

    /** Width of the screen in px. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Width in px of the area the app draws in. */
    public static int getAppScreenWidth() {
        return MyApp.instance.getResources().getDisplayMetrics().widthPixels;
    }
}
