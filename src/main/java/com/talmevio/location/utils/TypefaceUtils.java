/*
 * Loads the clock font from the app's assets as a new Typeface on every call.
 */
package com.talmevio.location.utils;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceUtils {
    public static Typeface getTypefaceClock(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/clock.ttf");
    }
}
