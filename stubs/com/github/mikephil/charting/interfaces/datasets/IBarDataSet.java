// Stand-in for MPAndroidChart's interfaces.datasets.IBarDataSet: the type BarData holds.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
