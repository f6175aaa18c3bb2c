// Stand-in for Android-PickerView's listener.OnTimeSelectListener under its real name; the obfuscated d.g hands on to it.
package com.bigkoo.pickerview.listener;

import android.view.View;

import com.bigkoo.pickerview.d.g;

import java.util.Date;

public interface OnTimeSelectListener extends g {
	void onTimeSelect(Date date, View v);

	default void a(Date date, View v) {
		onTimeSelect(date, v);
	}
}
