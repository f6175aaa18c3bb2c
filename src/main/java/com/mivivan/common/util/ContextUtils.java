/*
 * Tells whether a context is an Activity that is neither finishing nor destroyed; any other
 * context counts as not alive.
 */
package com.mivivan.common.util;

import android.app.Activity;
import android.content.Context;

public class ContextUtils {

    public static boolean isActivityAlive(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
