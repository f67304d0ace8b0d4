/*
 * Rate-limits clicks across the whole app through one static timestamp: isMultiClickClick returns
 * true and records the time only when at least 1000 ms have passed since the last accepted click.
 */
package com.torrovan.anydoor.util;

import android.content.Context;

/**
 * <b>多次点击工具类</b>
 */

public class OnMultiClickUtils {
    private static long lastClickTime;

    private final static int MIN_CLICK_DELAY_TIME = 1000;

    public static boolean isMultiClickClick(Context context) {
        boolean isMultiClickClick = false;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // A negative gap means the wall clock moved backwards, and that also counts as
            // accepted.
            if (currentTimeMillis - lastClickTime >= MIN_CLICK_DELAY_TIME
                    || currentTimeMillis - lastClickTime < 0) {
                isMultiClickClick = true;
                lastClickTime = currentTimeMillis;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isMultiClickClick;
    }
}
