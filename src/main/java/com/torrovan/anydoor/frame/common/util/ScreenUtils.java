/*
 * Reads the current display metrics for width and height in pixels, and converts pixels to dp
 * rounded to the nearest whole number.
 */
package com.torrovan.anydoor.frame.common.util;

import android.content.Context;

/**
 * Screen size and unit conversion.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int px2dip(Context context, float px) {
        // For example, 51 px at density 2.0 gives 25.5 + 0.5 = 26.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
