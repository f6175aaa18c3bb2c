// Stand-in for Android-PickerView's view.OptionsPickerView: setPicker with one to three linked option wheels; submit
// returns the three indexes to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView extends BasePickerView {
	private final OnOptionsSelectListener listener;
	private final int option1;
	private final NumberPicker[] wheels = new NumberPicker[3];
	private List<? extends List<?>> items2;
	private List<? extends List<? extends List<?>>> items3;

	public OptionsPickerView(Context context, OnOptionsSelectListener listener, int option1, int cancelColor, int submitColor, String title, int titleColor) {
		super(context, cancelColor, submitColor, title, titleColor);
		this.listener = listener;
		this.option1 = option1;
	}

	public void setPicker(List<?> items) {
		setPicker(items, null, null);
	}

	public void setPicker(List<?> items1, List<? extends List<?>> items2, List<? extends List<? extends List<?>>> items3) {
		this.items2 = items2;
		this.items3 = items3;
		// Each call adds more wheels in this stub, so setPicker should be called once; the
		// library's setPicker refills its fixed wheels instead.
		wheels[0] = addWheel();
		fill(0, items1, option1);
		if (items2 != null) {
			wheels[1] = addWheel();
			wheels[0].setOnValueChangedListener((p, o, n) -> linked(1));
		}
		if (items3 != null) {
			wheels[2] = addWheel();
			wheels[1].setOnValueChangedListener((p, o, n) -> linked(2));
		}
		linked(1);
	}

	private void linked(int level) {
		if (level == 1 && items2 != null) {
			fill(1, items2.get(wheels[0].getValue()), 0);
		}
		if (items3 != null) {
			fill(2, items3.get(wheels[0].getValue()).get(wheels[1].getValue()), 0);
		}
	}

	private void fill(int level, List<?> items, int value) {
		String[] texts = new String[Math.max(1, items.size())];
		texts[0] = "";
		for (int i = 0; i < items.size(); i++) {
			Object item = items.get(i);
			texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
		}
		NumberPicker wheel = wheels[level];
		wheel.setDisplayedValues(null);
		wheel.setMinValue(0);
		wheel.setMaxValue(texts.length - 1);
		wheel.setDisplayedValues(texts);
		wheel.setValue(Math.min(value, texts.length - 1));
	}

	@Override
	protected void onSubmit(View v) {
		listener.onOptionsSelect(wheels[0].getValue(), wheels[1] == null ? 0 : wheels[1].getValue(), wheels[2] == null ? 0 : wheels[2].getValue(), v);
	}
}
