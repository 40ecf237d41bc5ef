/*
 * Wraps android.util.Log behind one debug switch. isDebug returns false, so every method here
 * returns before logging anything.
 */
package com.talmevio.location.utils;

import android.util.Log;

public class LogUtils {

    public static boolean isDebug(){
        return false;
    }
    public static void d(String tag, String msg)
    {
        if (!isDebug())
            return;
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg)
    {
        if (!isDebug())
            return;
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg)
    {
        if (!isDebug())
            return;
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg,Throwable e)
    {
        if (!isDebug())
            return;
        Log.e(tag, msg,e);
    }
    public static void printLongMsg(String tag, String msg)
    {
        if (!isDebug())
            return;
        // Splits long text into 4000-character pieces and suffixes the tag with the start offset.
        // For example, a 9000-character message logs as tag0, tag4000 and tag8000, the last piece
        // being 1000 characters.
        if (msg.length() > 4000) {
            for (int i = 0; i < msg.length(); i += 4000) {
                if (i + 4000 < msg.length())
                    Log.i(tag + i, msg.substring(i, i + 4000));
                else
                    Log.i(tag + i, msg.substring(i, msg.length()));
            }
        } else {
            Log.i(tag, msg);
        }
    }

}
