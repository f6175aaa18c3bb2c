// Stand-in for MPAndroidChart's components.AxisBase: grid lines on or off and the label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {
	boolean drawGridLines = true;
	ValueFormatter formatter;

	public void setDrawGridLines(boolean drawGridLines) {
		this.drawGridLines = drawGridLines;
	}

	public void setValueFormatter(ValueFormatter formatter) {
		this.formatter = formatter;
	}

	public String label(float value) {
		return formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
	}
}
