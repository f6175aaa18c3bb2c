/*
 * Estimates display width, counting chars below 0x80 as half a unit and every other char as one.
 * E.g. two ASCII letters plus one other char gives 2.0.
 */
package com.mivivan.common.util;

public class TextMeasureUtils {

    public static float measureWidth(String text) {
        float width = 0F;
        for (int i = 0; i < text.length(); i++) {
            width += charWidth(text.charAt(i));
        }
        return width;
    }

    public static float charWidth(char c) {
        return c < 0x80 ? 0.5F : 1F;
    }
}
