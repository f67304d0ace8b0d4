package com.log.util;

import android.util.Log;

/**
 * Small log helper over android.util.Log.
 */
public class LogHelper {
    private static final String TAG = "LogHelper";

    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /** With no args the message is logged as it is, so a "%" in it is kept. */
    public static void error(String msg, Object... args) {
        Log.e(TAG, args.length == 0 ? String.valueOf(msg) : String.format(msg, args));
    }
}
