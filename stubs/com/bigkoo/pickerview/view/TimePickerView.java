// Stand-in for Android-PickerView's view.TimePickerView: year, month and day wheels (those the type shows) within the range;
// submit returns the date, kept inside the range, to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
	private final OnTimeSelectListener listener;
	private final Calendar start;
	private final Calendar end;
	private final NumberPicker year;
	private final NumberPicker month;
	private final NumberPicker day;

	public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar start, Calendar end, Calendar date,
			int cancelColor, int submitColor) {
		super(context, cancelColor, submitColor, null, 0xFF333333);
		this.listener = listener;
		Calendar shown = date != null ? date : Calendar.getInstance();
		this.start = start;
		this.end = end;
		year = wheel(type[0], start != null ? start.get(Calendar.YEAR) : 1900, end != null ? end.get(Calendar.YEAR) : 2100, shown.get(Calendar.YEAR));
		month = wheel(type[1], 1, 12, shown.get(Calendar.MONTH) + 1);
		// Only the first three flags of type are read; the hour, minute and second wheels that the
		// library shows for the other flags are never built. The day wheel always runs 1 to 31 and
		// is cut to the month's length only on submit, whereas the library's day wheel follows the
		// chosen month.
		day = wheel(type[2], 1, 31, shown.get(Calendar.DAY_OF_MONTH));
	}

	private NumberPicker wheel(boolean shown, int min, int max, int value) {
		NumberPicker wheel = addWheel();
		wheel.setMinValue(min);
		wheel.setMaxValue(max);
		wheel.setValue(Math.max(min, Math.min(max, value)));
		wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
		return wheel;
	}

	@Override
	protected void onSubmit(View v) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year.getValue(), month.getValue() - 1, 1);
		c.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
		if (start != null && c.before(start)) {
			c.setTimeInMillis(start.getTimeInMillis());
		} else if (end != null && c.after(end)) {
			c.setTimeInMillis(end.getTimeInMillis());
		}
		listener.onTimeSelect(c.getTime(), v);
	}
}
