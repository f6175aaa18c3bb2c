/*
 * Wires ExchangeActivity to its layout. The constructor looks up each bound view by id, casts it
 * into the Activity's field, and attaches click listeners that call reduce, add, selectAddress and
 * submit. unbind undoes this: it nulls the fields and detaches the listeners, so the views no
 * longer call into the Activity.
 */
package com.mivivan.medicalpioneer.ui.integral;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class ExchangeActivity_ViewBinding<T extends ExchangeActivity> extends BaseReturnActivity_ViewBinding<T> {
	/**
	 * The four clickable views are kept only so that unbind can remove their listeners.
	 */
	private View view2131231377;
	private View view2131231269;
	private View view2131230994;
	private View view2131230833;

	@UiThread
	public ExchangeActivity_ViewBinding(final T target, View source) {
		super(target, source);

		// findRequiredViewAsType throws an exception naming the field if the id is missing or the
		// view has the wrong type, so a layout mismatch shows up at bind time.
		target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
		target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
		target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
		View view;
		// A view that carries both a field and a click handler is looked up once, cast into the
		// field, and reused for the listener.
		view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'tvReduce' and method 'reduce'");
		target.tvReduce = Utils.castView(view, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
		view2131231377 = view;
		// DebouncingOnClickListener debounces rapid repeated taps, so a quick double tap does not
		// reach reduce twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.reduce();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'add'");
		target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
		view2131231269 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.add();
			}
		});
		target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
		target.tvTotalIntegral = Utils.findRequiredViewAsType(source, R.id.tv_total_integral, "field 'tvTotalIntegral'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_address, "method 'selectAddress'");
		view2131230994 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectAddress();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
		view2131230833 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.submit();
			}
		});
	}

	@Override
	public void unbind() {
		// target is read into a local before super.unbind() so the fields below can still be
		// cleared.
		T target = this.target;

		super.unbind();

		target.tvUser = null;
		target.tvAddress = null;
		target.ivImg = null;
		target.tvName = null;
		target.tvIntegral = null;
		target.tvReduce = null;
		target.tvAdd = null;
		target.tvNum = null;
		target.tvTotalIntegral = null;

		view2131231377.setOnClickListener(null);
		view2131231377 = null;
		view2131231269.setOnClickListener(null);
		view2131231269 = null;
		view2131230994.setOnClickListener(null);
		view2131230994 = null;
		view2131230833.setOnClickListener(null);
		view2131230833 = null;
	}
}
