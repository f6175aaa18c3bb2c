// Stand-in for MPAndroidChart's charts.LineChart: a Chart drawing its sets as lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends Chart<LineData> {
	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs, false);
	}
}
