// Stand-in for MPAndroidChart's components.AxisBase: a(boolean) = setDrawGridLines, a(h) = setValueFormatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.d.h;

public class AxisBase extends ComponentBase {
	boolean drawGridLines = true;
	h formatter;

	public void a(boolean drawGridLines) {
		this.drawGridLines = drawGridLines;
	}

	public void a(h formatter) {
		this.formatter = formatter;
	}

	public String label(float value) {
		return formatter != null ? formatter.a(value) : String.valueOf(value);
	}
}
