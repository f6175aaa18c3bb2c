// Stand-in for Android-PickerView's builder.OptionsPickerBuilder: colours, title and the first-level option shown, then
// build() makes the picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
	private final Context context;
	private final OnOptionsSelectListener listener;
	private int cancelColor = 0xFF333333;
	private int submitColor = 0xFF333333;
	private int titleColor = 0xFF333333;
	private String title;
	private int option1;

	public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public OptionsPickerBuilder setCancelColor(int color) {
		cancelColor = color;
		return this;
	}

	public OptionsPickerBuilder setSubmitColor(int color) {
		submitColor = color;
		return this;
	}

	public OptionsPickerBuilder setSelectOptions(int option1) {
		this.option1 = option1;
		return this;
	}

	public OptionsPickerBuilder setTitleText(String title) {
		this.title = title;
		return this;
	}

	public OptionsPickerBuilder setTitleColor(int color) {
		titleColor = color;
		return this;
	}

	public OptionsPickerView build() {
		return new OptionsPickerView(context, listener, option1, cancelColor, submitColor, title, titleColor);
	}
}
