/*
 * Static info, debug and error helpers that all log under one shared tag; String.valueOf writes a
 * null message as the text null.
 */
package com.util.log;

import android.util.Log;

/**
 * Small log printer over android.util.Log.
 */
public class LogPrinter {
    private static final String TAG = "LogPrinter";

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
