/*
 * True only for a non-null array with at least one element.
 */
package com.mivivan.common.util;

public class ArrayUtils {

    public static boolean isNotEmpty(String[] array) {
        return array != null && array.length > 0;
    }
}
