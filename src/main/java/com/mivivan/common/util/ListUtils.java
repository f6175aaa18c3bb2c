/*
 * Same check as CollectionUtils under another name; adds nothing.
 */
package com.mivivan.common.util;

public class ListUtils extends CollectionUtils {
}
