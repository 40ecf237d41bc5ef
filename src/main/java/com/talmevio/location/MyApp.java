/*
 * Sets the app up at process start: it exposes itself statically, then initialises MyUtils and the
 * weather helper in that order.
 */
package com.talmevio.location;

import android.app.Application;

import com.quavotor.myutils.MyUtils;
import com.talmevio.location.weather.HeWeatherHelper;

public class MyApp extends Application {
    public static MyApp instance;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        MyUtils.init(this);
        HeWeatherHelper.init();
    }
}
