// Stand-in for MPAndroidChart's components.YAxis: the axis minimum and granularity; position is kept.
package com.github.mikephil.charting.components;

/**
 * Granularity and position are kept but never read here, unlike MPAndroidChart's axis.
 */
public class YAxis extends AxisBase {
	private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
	Float minimum;
	private float granularity;

	public enum YAxisLabelPosition {
		OUTSIDE_CHART
	}

	public void setPosition(YAxisLabelPosition position) {
		this.position = position;
	}

	public void setAxisMinimum(float minimum) {
		this.minimum = minimum;
	}

	public void setGranularity(float granularity) {
		this.granularity = granularity;
	}

	public float minimum(float dataMinimum) {
		return minimum != null ? minimum : Math.min(0, dataMinimum);
	}
}
