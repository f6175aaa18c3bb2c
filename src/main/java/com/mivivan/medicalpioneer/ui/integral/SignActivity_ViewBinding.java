/*
 * Connects a SignActivity to its layout. After the parent binding runs, the constructor looks up
 * each required view by id, casts it into the activity's fields, and attaches debounced click
 * listeners that call recharge, withdraw, sign and operate on the activity. The clickable views
 * are also kept in private fields so that unbind() can detach their listeners and clear every
 * reference this class set.
 */
package com.mivivan.medicalpioneer.ui.integral;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class SignActivity_ViewBinding<T extends SignActivity> extends BaseReturnActivity_ViewBinding<T> {

	@UiThread
	public SignActivity_ViewBinding(final T target, View source) {
		super(target, source);

		// Each required lookup fails with an exception naming the field if the layout lacks the id
		// or the view has another type. A layout change therefore shows up at bind time rather
		// than as a later null.
		target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav
				, "field 'rlNav'", RelativeLayout.class);
		target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral
				, "field 'tvIntegral'", TextView.class);
		target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day
				, "field 'tvSignDay'", TextView.class);
		View childView;
		// A view that is both a field and a click target is found once, cast into the field, and
		// kept in rechargeView so unbind() can remove the listener later.
		childView = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'recharge'");
		target.btnRecharge = Utils.castView(childView, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
		rechargeView = childView;
		childView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.recharge();
			}
		});
		childView = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'withdraw'");
		target.btnWithdraw = Utils.castView(childView, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
		withdrawView = childView;
		childView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.withdraw();
			}
		});
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list
				, "field 'recyclerView'", RecyclerView.class);
		childView = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'sign'");
		target.btnSign = Utils.castView(childView, R.id.btn_sign, "field 'btnSign'", Button.class);
		signView = childView;
		childView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.sign();
			}
		});
		// tv_operate and ll_integral are not fields on the activity, only click targets, and both
		// route to the same operate() method.
		childView = Utils.findRequiredView(source, R.id.tv_operate, "method 'operate'");
		operateView = childView;
		childView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.operate();
			}
		});
		childView = Utils.findRequiredView(source, R.id.ll_integral, "method 'operate'");
		integralView = childView;
		childView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.operate();
			}
		});
	}

	@Override
	public void unbind() {
		// The target is copied to a local before super.unbind(), and only this local is used
		// afterwards to clear the fields.
		T target = this.target;

		super.unbind();

		target.rlNav = null;
		target.tvIntegral = null;
		target.tvSignDay = null;
		target.btnRecharge = null;
		target.btnWithdraw = null;
		target.recyclerView = null;
		target.btnSign = null;

		// Listeners are removed from the held views so they no longer call back into the unbound
		// activity, and then the references are dropped.
		rechargeView.setOnClickListener(null);
		rechargeView = null;
		withdrawView.setOnClickListener(null);
		withdrawView = null;
		signView.setOnClickListener(null);
		signView = null;
		operateView.setOnClickListener(null);
		operateView = null;
		integralView.setOnClickListener(null);
		integralView = null;
	}

	private View rechargeView;
	private View withdrawView;
	private View signView;
	private View operateView;
	private View integralView;
}
