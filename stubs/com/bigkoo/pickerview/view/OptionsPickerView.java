// Stand-in for Android-PickerView's view.OptionsPickerView under its real name; the body is the obfuscated view.a_2.
package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.d.e_2;

import java.util.List;

public class OptionsPickerView extends a_2 {
	public OptionsPickerView(Context context, e_2 listener, int option1, int cancelColor, int submitColor, String title, int titleColor) {
		super(context, listener, option1, cancelColor, submitColor, title, titleColor);
	}

	public void setPicker(List<?> items) {
		a(items);
	}
}
