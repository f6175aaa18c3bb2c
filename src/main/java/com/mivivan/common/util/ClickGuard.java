/*
 * Flags a second click on the same view id within 500 ms. The state is static and shared by all
 * callers.
 */
package com.mivivan.common.util;

public class ClickGuard {

    private static final long INTERVAL = 500;

    private static long lastClickTime;

    private static int lastViewId;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(0);
    }

    public static boolean isFastDoubleClick(int viewId) {
        long now = System.currentTimeMillis();
        // Each call records its time and id, even a fast one. E.g. id 5 at 1000 then 1400 ms gives
        // true; a third click at 1900 ms gives false.
        boolean fast = viewId == lastViewId && now - lastClickTime < INTERVAL;
        lastClickTime = now;
        lastViewId = viewId;
        return fast;
    }

    public static boolean isFastDoubleClickOn(int viewId) {
        return isFastDoubleClick(viewId);
    }
}
