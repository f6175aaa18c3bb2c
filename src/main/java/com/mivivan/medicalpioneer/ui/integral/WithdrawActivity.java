/*
 * Lets the user turn integral points into a cash withdrawal paid to WeChat or Alipay, confirmed by
 * a verification code. initData reads the point balance and conversion ratio from the launching
 * intent, attaches text watchers that recompute the payout and the submit button state, and asks
 * WithdrawPresenter for user info and withdrawal limits. Public methods such as
 * showWithdrawConfig, startCountdown and onWithdrawSuccess update the screen from results supplied
 * by other code. For WeChat, a bind dialog starts an OAuth login whose result arrives as a local
 * broadcast; the code is then traded for tokens over HTTP and the account is bound through the
 * presenter.
 */
package com.mivivan.medicalpioneer.ui.integral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.h;
import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.helper.HttpClient;
import com.mivivan.medicalpioneer.model.UserModel;
import com.mivivan.medicalpioneer.model.WithdrawConfigModel;
import com.mivivan.medicalpioneer.ui.integral.presenter.WithdrawPresenter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends BaseReturnActivity {

	@BindView(R.id.tv_phone_number)
	TextView tvPhoneNumber;
	@BindView(R.id.et_sms_code)
	EditText etSmsCode;
	@BindView(R.id.btn_code)
	Button btnCode;
	@BindView(R.id.et_withdraw)
	EditText etWithdraw;
	@BindView(R.id.tv_money)
	TextView tvMoney;
	@BindView(R.id.tv_fee)
	TextView tvFee;
	@BindView(R.id.tv_tip)
	TextView tvTip;
	@BindView(R.id.tv_we_chat)
	TextView tvWeChat;
	@BindView(R.id.tv_ali_pay)
	TextView tvAliPay;
	@BindView(R.id.ll_ali_pay_info)
	LinearLayout llAliPayInfo;
	@BindView(R.id.et_ali_pay_account)
	EditText etAliPayAccount;
	@BindView(R.id.et_real_name)
	EditText etRealName;
	@BindView(R.id.btn_withdraw)
	Button btnWithdraw;

	/**
	 * Points per unit of money. The amount typed in points is divided by it, and it defaults to
	 * 100 when the intent has no such extra.
	 */
	private float rechargeRatio;
	/**
	 * Point balance passed in by the launcher, or 0 if absent; it is used only for the tip text.
	 */
	private int integral;
	private Disposable countdownDisposable;
	/**
	 * Null until showWithdrawConfig stores it. Supplies the per-method minimum and the fee
	 * percentage that the amount watcher reads.
	 */
	private WithdrawConfigModel withdrawConfig;
	private IWXAPI wxApi;
	private WeChatLoginReceiver wxLoginReceiver;

	/**
	 * Shared by the code, Alipay account and real-name fields, which only need to re-check whether
	 * submitting is allowed.
	 */
	final private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			updateSubmitEnabled();
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.activity_withdraw;
	}

	@Override
	public Object newP() {
		return createPresenter();
	}

	public WithdrawPresenter createPresenter() {
		return new WithdrawPresenter();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// WeChat is the default payout method, so the Alipay fields are not required by
		// updateSubmitEnabled until the user switches.
		tvWeChat.setSelected(true);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ACTION_WE_CHAT_LOGIN");
		wxLoginReceiver = new WeChatLoginReceiver();
		// Registered here and unregistered in onDestroy. The WeChat login flow reports back
		// through this local broadcast action.
		LocalBroadcastManager.getInstance(context).registerReceiver(wxLoginReceiver, intentFilter);

		rechargeRatio = getIntent().getFloatExtra("rechargeRatio", 100f);
		integral = getIntent().getIntExtra("integral", 0);

		etSmsCode.addTextChangedListener(textWatcher);
		etWithdraw.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String input = etWithdraw.getText().toString();
				if (etWithdraw.getText().length() > 0) {
					// 提现金额
					float money = Integer.parseInt(input) / rechargeRatio;
					if (money < (tvAliPay.isSelected() ? withdrawConfig.getAliPayWithdrawalMin() : withdrawConfig.getWeChatWithdrawalMin())) {
						tvMoney.setText("");
						tvFee.setText("");
					} else {
						// 手续费
						float fee = (money * withdrawConfig.getCashWithdrawalCost()) / 100f;
						tvMoney.setText(getString(R.string.how_many_money, money - fee));
						tvFee.setText(getString(R.string.how_many_fee, fee));
					}
				} else {
					// The input is empty here, so both labels are cleared.
					tvMoney.setText(input);
					tvFee.setText(input);
				}
				updateSubmitEnabled();
			}
		});

		etAliPayAccount.addTextChangedListener(textWatcher);
		etRealName.addTextChangedListener(textWatcher);

		showLoading();
		((WithdrawPresenter) getP()).loadUserInfo();
		((WithdrawPresenter) getP()).loadWithdrawConfig();
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(wxLoginReceiver);
		super.onDestroy();
	}

	private void updateSubmitEnabled() {
		// && binds tighter than ||, so the button is enabled when the code is longer than three
		// characters, an amount is entered, and either WeChat is selected or Alipay is selected
		// with both account and real name filled in.
		btnWithdraw.setEnabled(etSmsCode.getText().length() > 3
				&& etWithdraw.getText().length() > 0
				&& (tvWeChat.isSelected() || tvAliPay.isSelected()
				&& etAliPayAccount.getText().length() > 0
				&& etRealName.getText().length() > 0));
	}

	protected void resetCodeButton() {
		// Stops any running countdown before restoring the label, so a pending tick cannot
		// overwrite the restored text.
		if (countdownDisposable != null) {
			countdownDisposable.dispose();
			countdownDisposable = null;
		}
		btnCode.setText(R.string.get_check_code);
		btnCode.setEnabled(true);
	}

	@OnClick(R.id.tv_operate)
	public void operate() {
		Router.newIntent(context).to(WithdrawRecordActivity.class).launch();
	}

	@OnClick({R.id.tv_we_chat, R.id.tv_ali_pay})
	public void payType(View view) {
		// Only the clicked method ends up selected. The Alipay detail block is visible only while
		// Alipay is selected.
		tvWeChat.setSelected(view.getId() == R.id.tv_we_chat);
		tvAliPay.setSelected(view.getId() == R.id.tv_ali_pay);
		llAliPayInfo.setVisibility(tvAliPay.isSelected() ? View.VISIBLE : View.GONE);
		updateSubmitEnabled();
	}

	@OnClick(R.id.btn_code)
	public void getCode() {
		String phone = tvPhoneNumber.getText().toString();
		showLoading();
		Map<String, Object> params = new HashMap<>();
		// Sends the displayed phone number with type 2 through the presenter's submitWithdraw.
		params.put("phone", phone);
		params.put("type", 2);
		((WithdrawPresenter) getP()).submitWithdraw(params);
	}

	@OnClick(R.id.btn_withdraw)
	public void withdraw() {
		showLoading();
		Map<String, Object> params = new HashMap<>();
		params.put("phone", tvPhoneNumber.getText().toString());
		params.put("code", etSmsCode.getText().toString());
		// type is 1 for Alipay and 2 for WeChat. withdrawPoints is the raw text of the amount
		// field, in points rather than money.
		params.put("subType", 1);
		params.put("type", tvAliPay.isSelected() ? 1 : 2);
		params.put("withdrawPoints", etWithdraw.getText().toString());
		if (tvAliPay.isSelected()) {
			// Account and name are sent only for Alipay, matching the fields that
			// updateSubmitEnabled requires.
			params.put("aliPayAccount", etAliPayAccount.getText().toString());
			params.put("name", etRealName.getText().toString());
		}
		((WithdrawPresenter) getP()).submitTransfer(params);
	}

	public void startCountdown() {
		btnCode.setEnabled(false);
		// intervalRange emits 1 through 60, the first at once and then one per second, so the
		// label counts 59 down to 0 and the button is re-enabled on the last tick. If the activity
		// is finishing, the next tick disposes the subscription instead.
		countdownDisposable = Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
				.compose(h.h())
				.subscribe(aLong -> {
					if (isFinishing()) {
						resetCodeButton();
					} else {
						btnCode.setText(getString(R.string.get_after_how_much_seconds, 60 - aLong));
						if (60 - aLong == 0) {
							resetCodeButton();
						}
					}
				});
	}

	public void showUserInfo(UserModel userModel) {
		if (userModel != null) {
			tvPhoneNumber.setText(userModel.getPhone());
		}
	}

	public void showWithdrawConfig(WithdrawConfigModel withdrawConfig) {
		this.withdrawConfig = withdrawConfig;
		// The tip shows the balance, its money value and both minimums; for example, 500 points at
		// a ratio of 100 reads as 5.0.
		tvTip.setText(Html.fromHtml(getString(R.string.show_withdraw_tip, integral, (float) integral / rechargeRatio, this.withdrawConfig.getWeChatWithdrawalMin(), this.withdrawConfig.getAliPayWithdrawalMin())));
	}

	public void onWithdrawSuccess() {
		showToast(R.string.withdraw_success);
		Router.pop(context);
	}

	public void showWeChatBindDialog() {
		// setCancelable(false) keeps the dialog from closing by back press or an outside tap. Only
		// the confirm button starts the WeChat login; cancel just closes it.
		new CommonAlertDialogFragment.Builder(context)
				.setTitle(R.string.wechat_bind)
				.setMessage(R.string.tip_wehat_bind)
				.setPositiveButton(R.string.sure, which -> launchWeChatLogin())
				.setNegativeButton(R.string.cancel, null)
				.setCancelable(false)
				.create()
				.show(getSupportFragmentManager(), getString(R.string.wechat_bind));
	}

	private void launchWeChatLogin() {
		// The API object is created once and reused for later bind attempts.
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
		}
		//发送授权请求
		SendAuth.Req req = new SendAuth.Req();
		// The request asks for the user-info scope and tags itself with the package name as state.
		req.scope = "snsapi_userinfo";
		req.state = getPackageName();
		wxApi.sendReq(req);
	}

	class WeChatLoginReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("ACTION_WE_CHAT_LOGIN".equals(intent.getAction())) {
				WithdrawActivity.this.fetchWeChatToken();
			}
		}
	}

	private void fetchWeChatToken() {
		// The authorization code is read from shared preferences under "code", not from the
		// broadcast intent.
		String code = SharedPrefs.getString3(context, "code");
		XLog.d(tagName, "-----获取到的code----");
		final String reqUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code";
		XLog.d(tagName, "--------即将获取到的access_token的地址--------");
		HttpClient.get(reqUrl, new HttpClient.HttpCallback() {
			@Override
			public void onSuccess(String data) {
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(data);
					XLog.d(tagName, "-----获取到的json数据1-----");
					// getString throws if a key is absent, and all four keys are read before
					// anything is saved. A reply missing any field therefore lands in the catch
					// with nothing stored or bound.
					String accessToken = jsonObject.getString("access_token");
					XLog.d(tagName, "--------获取到的access_token的地址--------");
					String refreshToken = jsonObject.getString("refresh_token");
					String unionid = jsonObject.getString("unionid");
					String openid = jsonObject.getString("openid");
					if (StringUtils.isNotEmpty((CharSequence) accessToken)) {
						SharedPrefs.putString(context, "access_token", accessToken);
					}
					if (StringUtils.isNotEmpty((CharSequence) refreshToken)) {
						SharedPrefs.putString(context, "refresh_token", refreshToken);
					}
					// With a unionid the account is bound at once. With only an openid, the openid
					// is saved and the user-info endpoint is queried to get the unionid before
					// binding.
					if (StringUtils.isNotEmpty((CharSequence) unionid)) {
						showLoading();
						((WithdrawPresenter) getP()).bindAccount(openid, unionid);
					} else if (StringUtils.isNotEmpty((CharSequence) openid)) {
						SharedPrefs.putString(context, "wxopenid", openid);
						fetchWeChatUserInfo(accessToken, openid);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Exception exception) {
				toast("通过code获取数据没有成功");
			}
		});
	}

	private void fetchWeChatUserInfo(String accessToken, String openid) {
		String reqUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openid;
		HttpClient.get(reqUrl, new HttpClient.HttpCallback() {
			@Override
			public void onSuccess(String data) {
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(data);
					XLog.d(tagName, "------获取到的个人信息------" + jsonObject.toString());
					// Binding here uses the openid and unionid from the user-info reply, not the
					// ones from the token reply.
					showLoading();
					((WithdrawPresenter) getP()).bindAccount(jsonObject.getString("openid"), jsonObject.getString("unionid"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Exception exception) {
				toast("通过openid获取数据没有成功");
			}
		});
	}

	public void onBindSuccess() {
		showToast(R.string.bind_success);
	}
}
