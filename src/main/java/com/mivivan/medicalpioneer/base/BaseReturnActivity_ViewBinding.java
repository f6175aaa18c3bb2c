/*
 * On construction, sets the title field and routes clicks on the back view to back(); unbind
 * removes both again.
 */
package com.mivivan.medicalpioneer.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;

public class BaseReturnActivity_ViewBinding<T extends BaseReturnActivity> implements Unbinder {
	protected T target;
	/**
	 * Kept so that unbind can remove the click listener from the same view.
	 */
	private View view2131230955;

	@UiThread
	public BaseReturnActivity_ViewBinding(final T target, View source) {
		this.target = target;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

		View view;
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
		this.view2131230955 = view;
		// The debouncing listener ignores repeated clicks arriving in quick succession, so one
		// burst of taps does not run back() several times.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.back();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because the first one set target to null.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			target.tvTitle = null;
			this.view2131230955.setOnClickListener(null);
			this.view2131230955 = null;
			this.target = null;
		}
	}
}
