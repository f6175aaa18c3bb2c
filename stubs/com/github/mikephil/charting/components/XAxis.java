// Stand-in for MPAndroidChart's components.XAxis: position and label count are kept; labels go along the bottom.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
	private XAxisPosition position = XAxisPosition.BOTTOM;
	private int labelCount = 6;

	public enum XAxisPosition {
		BOTTOM
	}

	public void setPosition(XAxisPosition position) {
		this.position = position;
	}

	/**
	 * Kept only. The real axis limits how many labels it draws.
	 */
	public void setLabelCount(int count, boolean force) {
		labelCount = count;
	}
}
