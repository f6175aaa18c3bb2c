// Stand-in for Android-PickerView's listener.OnOptionsSelectListener under its real name; the obfuscated d.e_2 hands on to it.
package com.bigkoo.pickerview.listener;

import android.view.View;

import com.bigkoo.pickerview.d.e_2;

public interface OnOptionsSelectListener extends e_2 {
	void onOptionsSelect(int options1, int options2, int options3, View v);

	default void a(int options1, int options2, int options3, View v) {
		onOptionsSelect(options1, options2, options3, v);
	}
}
