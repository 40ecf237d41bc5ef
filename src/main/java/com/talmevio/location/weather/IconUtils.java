/*
 * Loads a weather icon bitmap from the assets folder weather2, using the icon code plus ".png" as
 * the file name. A missing or unreadable asset prints its stack trace and returns null, and
 * callers show a fallback image in that case.
 */
package com.talmevio.location.weather;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class IconUtils {
    public static Bitmap getIcon(Context context, String iconDay) {
        AssetManager assetManager = context.getAssets();
        try (InputStream is = assetManager.open("weather2/" + iconDay + ".png")) {
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
