package com.talmevio.location.utils;

import android.content.Context;
import android.content.res.Resources;

public class DPUtils {

    /** dp to px with the system display density. */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** dp to px with the density of context's display. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
