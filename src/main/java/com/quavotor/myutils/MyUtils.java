package com.quavotor.myutils;

import android.app.Application;

/**
 * Holds the application for the calls of this library that take no Context. The app's
 * Application calls {@link #init(Application)} once in its onCreate.
 */
public final class MyUtils {
    private static Application app;

    private MyUtils() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        if (app == null) {
            throw new IllegalStateException("MyUtils.init(Application) has not been called");
        }
        return app;
    }
}
