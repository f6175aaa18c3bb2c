// Stand-in for Android-PickerView's builder.OptionsPickerBuilder under its real name; the body is the obfuscated b.a_2.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.b.a_2;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class OptionsPickerBuilder extends a_2 {
	public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
		super(context, listener);
	}
}
