/*
 * Null-safe emptiness checks over TextUtils, and masking that keeps only the first character.
 */
package com.mivivan.common.util;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * Null and empty come back unchanged; otherwise each char after the first becomes '*', e.g.
     * "abc" gives "a**".
     */
    public static String maskAfterFirst(String text) {
        if (isEmpty(text)) {
            return text;
        }
        StringBuilder masked = new StringBuilder(text.substring(0, 1));
        for (int i = 1; i < text.length(); i++) {
            masked.append('*');
        }
        return masked.toString();
    }
}
