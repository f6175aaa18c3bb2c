/*
 * Date-distance helpers: signed and absolute millisecond differences from now, a day count, and
 * relative-time and duration strings with Chinese unit suffixes.
 */
package com.mivivan.medicalpioneer.helper;

import com.mivivan.common.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
	public static final long MILLIS_PER_SECOND = 1000L;
	public static final long MILLIS_PER_MINUTE = 60000L;
	public static final long MILLIS_PER_HOUR = 3600000L;
	public static final long MILLIS_PER_DAY = 86400000L;

	/**
	 * Positive when then is in the future, negative when it is in the past.
	 */
	public static long diffFromNow(Date then) {
		return then.getTime() - (new Date()).getTime();
	}

	public static int daysFromNow(Date then) {
		// Absolute distance in whole days, truncated; 36 hours gives 1.
		return (int) (Math.abs(then.getTime() - (new Date()).getTime()) / 86400000L);
	}

	public static long diffFromNowMinusTwoHours(Date then) {
		return then.getTime() - (new Date()).getTime() - 7200000L;
	}

	public static String formatRemaining(Date then) {
		return then != null ? formatDuration(Math.abs(diffFromNow(then))) : null;
	}

	public static String formatRelativeTime(Date then) {
		if (then == null) {
			return "";
		} else {
			// Uses the absolute distance, so past and future dates are treated alike. Bounds are
			// strict: exactly 3 days gives "3天前", and 5.5 hours gives "5小时前".
			long diff = Math.abs(diffFromNow(then));
			if (diff > 259200000L) {
				return DateUtils.formatDate(then.getTime());
			} else if (diff > 86400000L) {
				return diff / 86400000L + "天前";
			} else if (diff > 3600000L) {
				return diff / 3600000L + "小时前";
			} else {
				return diff > 60000L ? diff / 60000L + "分钟前" : "刚刚";
			}
		}
	}

	// Seconds are only appended when the duration is shorter than a day
	public static String formatDuration(long mills) {
		long mills2 = mills;
		String ret = "";
		// Each unit needs strictly more than one of itself: 3725000 gives 1小时2分钟5秒, exactly
		// 3600000 gives 60分钟0秒, and 90061000 gives 1天1小时1分钟.
		if (mills > 86400000L) {
			ret = mills / 86400000L + "天";
			mills2 = mills % 86400000L;
		}

		if (mills2 > 3600000L) {
			ret = ret + mills2 / 3600000L + "小时";
			mills2 = mills2 % 3600000L;
		}

		if (mills2 > 60000L) {
			ret = ret + mills2 / 60000L + "分钟";
			mills2 %= 60000L;
		}

		if (!ret.contains("天")) {
			ret = ret + mills2 / 1000L + "秒";
		}

		return ret;
	}

	public static boolean isMoreThanTwoHoursAway(Date then) {
		return then == null ? false : diffFromNow(then) > 7200000L;
	}

	public static String formatDate(Date date, String pattern) {
		// A fresh SimpleDateFormat on each call means concurrent callers never share the
		// formatter, which is not thread-safe.
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
		return format.format(date);
	}

	public static Date parseDate(String date, String pattern) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
		// Throws ParseException when the start of date does not match pattern.
		return format.parse(date);
	}
}
