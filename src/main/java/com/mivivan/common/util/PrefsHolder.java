/*
 * Reads and writes strings in SharedPrefs through the application context.
 */
package com.mivivan.common.util;

import android.content.Context;

public class PrefsHolder {

    private final Context context;

    PrefsHolder(Context context) {
        // Keeping the application context stops this object from holding on to a passed-in
        // Activity.
        this.context = context.getApplicationContext();
    }

    public static PrefsHolder of(Context context) {
        return new PrefsHolder(context);
    }

    public String get(String key) {
        // A missing key gives null.
        return SharedPrefs.getString(context, key, null);
    }

    public void put(String key, String value) {
        SharedPrefs.putString(context, key, value);
    }
}
