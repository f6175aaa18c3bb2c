/*
 * Exposes every SharedPrefs method under another name and adds nothing.
 */
package com.mivivan.common.util;

public class SpUtils extends SharedPrefs {
}
