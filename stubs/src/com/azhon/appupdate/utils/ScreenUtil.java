/**
 * Stand-in for AppUpdate's ScreenUtil (not served here): screen width and height in pixels from
 * the display metrics (system metrics when the context is null).
 */
package com.azhon.appupdate.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {

    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
    }

    /** Screen width in pixels (the original's spelling). */
    public static int getWith(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getHeight(Context context) {
        return metrics(context).heightPixels;
    }
}
