/*
 * Creates one process-wide wrapper over the private "frame_prefs" file on first use. Because
 * getInstance is synchronized, two threads making the first call at once still build a single
 * instance.
 */
package com.torrovan.anydoor.frame.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The frame screens' saved strings.
 */
public class SharedPreUtil {

    private static SharedPreUtil instance;
    private final SharedPreferences preferences;

    private SharedPreUtil(Context context) {
        // Only the application context is used, so the long-lived singleton does not hold on to
        // the calling activity.
        preferences = context.getApplicationContext().getSharedPreferences("frame_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreUtil(context);
        }
        return instance;
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but getString sees the new value at once.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
