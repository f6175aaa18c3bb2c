// Stand-in for Android-PickerView's builder.OptionsPickerBuilder under its obfuscated name b.a_2 (the real name extends it):
// b/a = cancel/submit colour, n = first-level option shown, c/g = title text/colour, a() or build() = the picker.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.d.e_2;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class a_2 {
	private final Context context;
	private final e_2 listener;
	private int cancelColor = 0xFF333333;
	private int submitColor = 0xFF333333;
	private int titleColor = 0xFF333333;
	private String title;
	private int option1;

	public a_2(Context context, e_2 listener) {
		this.context = context;
		this.listener = listener;
	}

	public a_2 b(int color) {
		cancelColor = color;
		return this;
	}

	public a_2 a(int color) {
		submitColor = color;
		return this;
	}

	public a_2 n(int option1) {
		this.option1 = option1;
		return this;
	}

	public a_2 c(String title) {
		this.title = title;
		return this;
	}

	public a_2 g(int color) {
		titleColor = color;
		return this;
	}

	public com.bigkoo.pickerview.view.a_2 a() {
		return build();
	}

	public OptionsPickerView build() {
		return new OptionsPickerView(context, listener, option1, cancelColor, submitColor, title, titleColor);
	}
}
