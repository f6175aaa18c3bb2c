// Stand-in for MPAndroidChart's interfaces.datasets.ILineDataSet: the type LineData holds.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
