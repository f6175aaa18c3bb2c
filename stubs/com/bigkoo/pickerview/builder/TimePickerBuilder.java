// Stand-in for Android-PickerView's builder.TimePickerBuilder: shown fields, colours, range and date shown, then build()
// makes the picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
	private final Context context;
	private final OnTimeSelectListener listener;
	private boolean[] type = {true, true, true, false, false, false};
	private int cancelColor = 0xFF333333;
	private int submitColor = 0xFF333333;
	private Calendar start;
	private Calendar end;
	private Calendar date;

	public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public TimePickerBuilder setType(boolean[] type) {
		this.type = type;
		return this;
	}

	public TimePickerBuilder setCancelColor(int color) {
		cancelColor = color;
		return this;
	}

	public TimePickerBuilder setSubmitColor(int color) {
		submitColor = color;
		return this;
	}

	public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
		this.start = start;
		this.end = end;
		return this;
	}

	public TimePickerBuilder setDate(Calendar date) {
		this.date = date;
		return this;
	}

	public TimePickerView build() {
		return new TimePickerView(context, listener, type, start, end, date, cancelColor, submitColor);
	}
}
