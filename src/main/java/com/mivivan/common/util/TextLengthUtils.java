/*
 * True when index lies inside text and holds the first half of a surrogate pair. An out-of-range
 * index gives false rather than an exception.
 */
package com.mivivan.common.util;

public class TextLengthUtils {

    public static boolean isHighSurrogate(String text, int index) {
        return index >= 0 && index < text.length() && Character.isHighSurrogate(text.charAt(index));
    }
}
