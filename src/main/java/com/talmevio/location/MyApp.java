package com.talmevio.location;

import android.app.Application;

public class MyApp extends Application {
    public static MyApp instance;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }
}
