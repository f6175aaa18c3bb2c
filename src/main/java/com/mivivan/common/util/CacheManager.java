/*
 * Thin PrefsHolder whose getInstance builds a new holder on every call; getString gives null for a
 * missing key.
 */
package com.mivivan.common.util;

import android.content.Context;

public class CacheManager extends PrefsHolder {

    private CacheManager(Context context) {
        super(context);
    }

    public static CacheManager getInstance(Context context) {
        return new CacheManager(context);
    }

    public String getString(String key) {
        return get(key);
    }
}
