// Stand-in for Android-PickerView's builder.TimePickerBuilder under its obfuscated name b.b_2 (the real name extends it):
// a(boolean[]) or setType = shown fields, c/b = cancel/submit colour, a(Calendar, Calendar) or setRangDate = range,
// a(Calendar) or setDate = date shown, a() or build() = the picker.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.d.g;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class b_2 {
	private final Context context;
	private final g listener;
	private boolean[] type = {true, true, true, false, false, false};
	private int cancelColor = 0xFF333333;
	private int submitColor = 0xFF333333;
	private Calendar start;
	private Calendar end;
	private Calendar date;

	public b_2(Context context, g listener) {
		this.context = context;
		this.listener = listener;
	}

	public b_2 a(boolean[] type) {
		this.type = type;
		return this;
	}

	public b_2 setType(boolean[] type) {
		return a(type);
	}

	public b_2 c(int color) {
		cancelColor = color;
		return this;
	}

	public b_2 b(int color) {
		submitColor = color;
		return this;
	}

	public b_2 a(Calendar start, Calendar end) {
		this.start = start;
		this.end = end;
		return this;
	}

	public b_2 setRangDate(Calendar start, Calendar end) {
		return a(start, end);
	}

	public b_2 a(Calendar date) {
		this.date = date;
		return this;
	}

	public b_2 setDate(Calendar date) {
		return a(date);
	}

	public TimePickerView a() {
		return new TimePickerView(context, listener, type, start, end, date, cancelColor, submitColor);
	}

	public TimePickerView build() {
		return a();
	}
}
