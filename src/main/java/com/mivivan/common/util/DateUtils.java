/*
 * Formats epoch milliseconds as year-month-day in the device's default time zone, with a new
 * formatter on each call.
 */
package com.mivivan.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
