/*
 * Stores and reads values in the app's default SharedPreferences, choosing the typed accessor from
 * the runtime class of the value or default passed in. Writes go through EditorCompat, which calls
 * Editor.apply by reflection when it can and otherwise falls back to commit. contains2 only checks
 * whether a key exists, whatever its type.
 */
package net.meltefen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.lang.reflect.Method;

/**
 * Preference工具类<br/>
 */
public class PreferenceUtil {


    /**
     * Types other than String, Integer, Boolean, Float and Long are stored as their toString text,
     * so a Double 1.5 is saved as the string "1.5"; a null value reaches value.toString() and
     * throws NullPointerException.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }

        EditorCompat.applyOrCommit(editor);
    }
    /**
     * The default's class picks the getter, so it must match the type stored under key, otherwise
     * SharedPreferences throws ClassCastException; a null default or any other type returns null
     * without reading.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (defaultObject instanceof String) {
            return sharedPreferences.getString(key, (String)defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sharedPreferences.getLong(key, (Long)defaultObject);
        } else {
            return null;
        }
    }

    /**
     * 判断sp里是否存在指定的key值。如果存在则返回true，否则返回false。
     *
     * @param s
     *            sp的key值
     * @return boolean 值
     */
    public static boolean contains2(Context context, String s) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.contains(s);
    }

    private static class EditorCompat {
        /**
         * Looked up once, when EditorCompat is first used; it stays null if Editor has no public
         * apply method.
         */
        private static final Method applyMethod = findApplyMethod();
        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return null;
        }
        /**
         * apply writes asynchronously; if the method was not found or invoking it throws, control
         * falls through to the synchronous commit.
         */
        static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            editor.commit();
        }
    }
}
