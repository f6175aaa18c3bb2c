package com.mivivan.medicalpioneer.helper;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

/**
 * Measuring helpers for the custom views.
 */
public class ViewUtil {

	/**
	 * Adding 0.5 before the int cast rounds to nearest instead of truncating. For example, 3 dip
	 * at density 1.5 is 4.5, plus 0.5 is 5. The rounding is only right for non-negative dip.
	 */
	public static int dipToPx(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Ascent is negative above the baseline, so descent minus ascent gives the full text height,
	 * without leading.
	 */
	public static float getFontHeight(Paint paint) {
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		return fontMetrics.descent - fontMetrics.ascent;
	}

	/**
	 * A String.format pattern with the given number of decimals, e.g. 2 gives "%.2f".
	 */
	public static String getPrecisionFormat(int precision) {
		// Precision must be zero or more. A negative value builds a pattern that String.format
		// rejects.
		return "%." + precision + "f";
	}

	/**
	 * An exact spec gives its size, any other the default, bounded by an AT_MOST spec.
	 */
	public static int measure(int measureSpec, int defaultSize) {
		int mode = View.MeasureSpec.getMode(measureSpec);
		int size = View.MeasureSpec.getSize(measureSpec);
		if (mode == View.MeasureSpec.EXACTLY) {
			return size;
		}
		return mode == View.MeasureSpec.AT_MOST ? Math.min(defaultSize, size) : defaultSize;
	}
}
