/*
 * Inherits every ScreenUtils helper under another name and adds nothing.
 */
package com.mivivan.common.util;

public class DisplayUtils extends ScreenUtils {
}
