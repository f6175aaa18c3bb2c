// Stand-in for Android-PickerView's view.BasePickerView: a plain dialog at the bottom of the screen with cancel, title and
// submit over a row of wheels (NumberPickers). Submit hands the choice to the subclass, then closes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mivivan.medicalpioneer.R;

public abstract class BasePickerView {
	protected final Context context;
	private final Dialog dialog;
	private final LinearLayout wheels;

	BasePickerView(Context context, int cancelColor, int submitColor, String title, int titleColor) {
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.stub_picker, null);
		wheels = view.findViewById(R.id.stub_picker_wheels);
		TextView cancel = view.findViewById(R.id.stub_picker_cancel);
		TextView submit = view.findViewById(R.id.stub_picker_submit);
		TextView titleView = view.findViewById(R.id.stub_picker_title);
		cancel.setTextColor(cancelColor);
		submit.setTextColor(submitColor);
		titleView.setText(title);
		titleView.setTextColor(titleColor);
		// This stub always uses a Dialog; the library by default adds the picker to the activity's
		// decor view unless isDialog is set.
		dialog = new Dialog(context);
		dialog.setContentView(view);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		cancel.setOnClickListener(v -> dialog.dismiss());
		submit.setOnClickListener(v -> {
			onSubmit(v);
			dialog.dismiss();
		});
	}

	protected NumberPicker addWheel() {
		NumberPicker wheel = new NumberPicker(context);
		wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return wheel;
	}

	protected abstract void onSubmit(View v);

	public void show() {
		dialog.show();
	}
}
