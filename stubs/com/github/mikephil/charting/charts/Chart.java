// Stand-in for MPAndroidChart's charts.Chart, base of LineChart and BarChart: holds the data and the axes and draws plainly:
// each set as a line or as bars in its colour, x labels under the points and the lowest and highest y labels, through
// the axes' formatters. animateY draws at once here.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * Unlike MPAndroidChart, pinch zoom, grid lines, the description, the legend and the right axis
 * are stored but never read while drawing, so turning them on or off changes nothing on screen.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
	private final ComponentBase description = new ComponentBase();
	private final ComponentBase legend = new ComponentBase();
	private final XAxis xAxis = new XAxis();
	private final YAxis axisLeft = new YAxis();
	private final YAxis axisRight = new YAxis();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final boolean bars;
	private boolean pinchZoom;
	private T data;

	Chart(Context context, AttributeSet attrs, boolean bars) {
		super(context, attrs);
		this.bars = bars;
		paint.setTextSize(getResources().getDisplayMetrics().density * 10);
		paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
	}

	public ComponentBase getDescription() {
		return description;
	}

	public ComponentBase getLegend() {
		return legend;
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	public void setPinchZoom(boolean enabled) {
		pinchZoom = enabled;
	}

	public void animateY(int durationMillis) {
		invalidate();
	}

	public void setData(T data) {
		this.data = data;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Null or empty data draws nothing here, while MPAndroidChart shows its no-data text
		// instead.
		if (data == null || data.getDataSets().isEmpty()) {
			return;
		}
		float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (Object set : data.getDataSets()) {
			for (Entry e : ((DataSet<?>) set).getEntries()) {
				minX = Math.min(minX, e.getX());
				maxX = Math.max(maxX, e.getX());
				minY = Math.min(minY, e.getY());
				maxY = Math.max(maxY, e.getY());
			}
		}
		if (minX > maxX) {
			return;
		}
		minY = axisLeft.minimum(minY);
		float text = paint.getTextSize();
		float left = paint.measureText(axisLeft.label(maxY)) + text;
		float top = text;
		float right = getWidth() - text * 2;
		float bottom = getHeight() - text * 2;
		float spanX = Math.max(maxX - minX, 1e-6f);
		float spanY = Math.max(maxY - minY, 1e-6f);
		paint.setColor(0xFF666666);
		canvas.drawText(axisLeft.label(maxY), 0, top + text, paint);
		canvas.drawText(axisLeft.label(minY), 0, bottom, paint);
		canvas.drawLine(left, bottom, right, bottom, paint);
		for (Object set : data.getDataSets()) {
			DataSet<?> dataSet = (DataSet<?>) set;
			float barWidth = (right - left) / Math.max(dataSet.getEntries().size(), 1) / 2;
			float lastX = 0, lastY = 0;
			for (int i = 0; i < dataSet.getEntries().size(); i++) {
				Entry e = dataSet.getEntries().get(i);
				float x = left + barWidth / 2 + (right - left - barWidth) * (e.getX() - minX) / spanX;
				float y = bottom - (bottom - top) * (e.getY() - minY) / spanY;
				paint.setColor(dataSet.getColor());
				if (bars) {
					canvas.drawRect(x - barWidth / 2, y, x + barWidth / 2, bottom, paint);
				} else if (i > 0) {
					canvas.drawLine(lastX, lastY, x, y, paint);
				}
				lastX = x;
				lastY = y;
				paint.setColor(0xFF666666);
				String label = xAxis.label(e.getX());
				canvas.drawText(label, x - paint.measureText(label) / 2, bottom + text * 1.5f, paint);
			}
		}
	}
}
