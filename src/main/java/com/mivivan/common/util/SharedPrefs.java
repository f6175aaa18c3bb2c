/*
 * Static access to one private preferences file named by NAME. Every getter and setter here opens
 * that same file. The many getString, getInt and read variants all end in the base getString,
 * getInt or getLong method, so changing a base method changes all its aliases.
 */
package com.mivivan.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    private static final String NAME = "common_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives null.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static String getString2(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static String getString3(Context context, String key) {
        return getString(context, key);
    }

    public static String readString(Context context, String key) {
        return getString(context, key);
    }

    public static String getStringOrDefault(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    /**
     * Returns the stored value as whatever type it was saved with, or null when the key is absent.
     */
    public static Object getValue(Context context, String key) {
        return prefs(context).getAll().get(key);
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    /**
     * A key stored with another type makes SharedPreferences throw ClassCastException instead of
     * returning defValue.
     */
    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static int getInt2(Context context, String key) {
        return getInt(context, key);
    }

    /**
     * Reads what putLong writes; a missing key gives defValue.
     */
    public static long getLong3(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background. A read
     * right after this call sees the new value.
     */
    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
