// Stand-in for MPAndroidChart's data.DataSet: the entries with a label, their colour and value text colour.
package com.github.mikephil.charting.data;

import java.util.List;

public class DataSet<T extends Entry> {
	private final List<T> entries;
	private final String label;
	private int color = 0xFF8CEAFF;
	private int valueTextColor = 0xFF000000;

	public DataSet(List<T> entries, String label) {
		// Null entries stay null here; MPAndroidChart's DataSet puts an empty list in their place.
		this.entries = entries;
		this.label = label;
	}

	public List<T> getEntries() {
		return entries;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setValueTextColor(int color) {
		valueTextColor = color;
	}
}
