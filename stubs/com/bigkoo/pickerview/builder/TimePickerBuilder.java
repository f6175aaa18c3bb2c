// Stand-in for Android-PickerView's builder.TimePickerBuilder under its real name; the body is the obfuscated b.b_2.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.b.b_2;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class TimePickerBuilder extends b_2 {
	public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
		super(context, listener);
	}
}
