// Stand-in for MPAndroidChart's formatter.ValueFormatter: the text of an axis label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
	/**
	 * Abstract here, unlike MPAndroidChart's ValueFormatter, which gives String.valueOf(value).
	 */
	public abstract String getFormattedValue(float value);
}
