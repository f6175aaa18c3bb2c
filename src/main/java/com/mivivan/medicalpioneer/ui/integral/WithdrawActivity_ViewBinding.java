/*
 * Binds a WithdrawActivity to its layout. The constructor looks up every view the activity
 * declares and stores each in the activity's fields. It hooks debounced clicks on the code button,
 * both payment-method labels, the submit button and tv_operate to getCode, payType, withdraw and
 * operate. It keeps its own references to these five clickable views so unbind() can detach their
 * listeners and then clear every activity field it filled.
 */
package com.mivivan.medicalpioneer.ui.integral;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> extends BaseReturnActivity_ViewBinding<T> {

	@UiThread
	public WithdrawActivity_ViewBinding(final T target, View source) {
		super(target, source);

		// Each required lookup throws with the field name in its message if the id is missing or
		// the view is of another type, so layout mismatches surface when the activity binds.
		target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number
				, "field 'tvPhoneNumber'", TextView.class);
		target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code
				, "field 'etSmsCode'", EditText.class);
		View childView;
		// The code button is found once as a plain view, cast into the field, and kept in
		// codeButtonView for unbind().
		childView = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'getCode'");
		target.btnCode = Utils.castView(childView, R.id.btn_code, "field 'btnCode'", Button.class);
		codeButtonView = childView;
		childView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.getCode();
			}
		});
		target.etWithdraw = Utils.findRequiredViewAsType(source, R.id.et_withdraw
				, "field 'etWithdraw'", EditText.class);
		target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money
				, "field 'tvMoney'", TextView.class);
		target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee
				, "field 'tvFee'", TextView.class);
		target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip
				, "field 'tvTip'", TextView.class);
		// Both payment labels call the same payType with the clicked view, and payType tells
		// WeChat from Alipay by its id.
		childView = Utils.findRequiredView(source, R.id.tv_we_chat, "field 'tvWeChat' and method 'payType'");
		target.tvWeChat = Utils.castView(childView, R.id.tv_we_chat, "field 'tvWeChat'", TextView.class);
		weChatView = childView;
		childView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.payType(view);
			}
		});
		childView = Utils.findRequiredView(source, R.id.tv_ali_pay, "field 'tvAliPay' and method 'payType'");
		target.tvAliPay = Utils.castView(childView, R.id.tv_ali_pay, "field 'tvAliPay'", TextView.class);
		aliPayView = childView;
		childView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.payType(view);
			}
		});
		target.llAliPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_ali_pay_info
				, "field 'llAliPayInfo'", LinearLayout.class);
		target.etAliPayAccount = Utils.findRequiredViewAsType(source, R.id.et_ali_pay_account
				, "field 'etAliPayAccount'", EditText.class);
		target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name
				, "field 'etRealName'", EditText.class);
		childView = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'withdraw'");
		target.btnWithdraw = Utils.castView(childView, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
		withdrawView = childView;
		childView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.withdraw();
			}
		});
		// tv_operate is only a click target, not a field, so it is looked up without a cast.
		childView = Utils.findRequiredView(source, R.id.tv_operate, "method 'operate'");
		operateView = childView;
		childView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.operate();
			}
		});
	}

	@Override
	public void unbind() {
		// The target is captured before the parent unbinds, and the local is then used to clear
		// every field this constructor filled.
		T target = this.target;

		super.unbind();

		target.tvPhoneNumber = null;
		target.etSmsCode = null;
		target.btnCode = null;
		target.etWithdraw = null;
		target.tvMoney = null;
		target.tvFee = null;
		target.tvTip = null;
		target.tvWeChat = null;
		target.tvAliPay = null;
		target.llAliPayInfo = null;
		target.etAliPayAccount = null;
		target.etRealName = null;
		target.btnWithdraw = null;

		// Detaching listeners means a click on a view still on screen no longer reaches the
		// unbound activity. Each view reference is then dropped.
		codeButtonView.setOnClickListener(null);
		codeButtonView = null;
		weChatView.setOnClickListener(null);
		weChatView = null;
		aliPayView.setOnClickListener(null);
		aliPayView = null;
		withdrawView.setOnClickListener(null);
		withdrawView = null;
		operateView.setOnClickListener(null);
		operateView = null;
	}

	/**
	 * Held only so unbind() can reach the clickable views, one for each view given a listener.
	 */
	private View codeButtonView;
	private View weChatView;
	private View aliPayView;
	private View withdrawView;
	private View operateView;
}
