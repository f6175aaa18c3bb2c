// Stand-in for MPAndroidChart's charts.BarChart: a Chart drawing its sets as bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends Chart<BarData> {
	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs, true);
	}
}
