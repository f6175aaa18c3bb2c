/*
 * Confirms an exchange of a product for points. On start it fires three requests through
 * ExchangePresenter without waiting on one another: address, product and account balance. Each
 * callback fills its part of the screen. The quantity lives only in tvNum's text; plus and minus
 * change it, and updateButtonStates recomputes the total and button states. Submitting posts
 * address, product, quantity and user id, and onExchangeSuccess closes the screen.
 */
package com.mivivan.medicalpioneer.ui.integral;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.util.ClickGuard;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.model.AccountModel;
import com.mivivan.medicalpioneer.model.AddressModel;
import com.mivivan.medicalpioneer.model.ProductModel;
import com.mivivan.medicalpioneer.ui.address.AddressActivity;
import com.mivivan.medicalpioneer.ui.integral.presenter.ExchangePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 兑换界面
 */
public class ExchangeActivity extends BaseReturnActivity {

	@BindView(R.id.tv_user)
	TextView tvUser;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.iv_img)
	ImageView ivImg;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_integral)
	TextView tvIntegral;
	@BindView(R.id.tv_reduce)
	TextView tvReduce;
	@BindView(R.id.tv_add)
	TextView tvAdd;
	@BindView(R.id.tv_num)
	TextView tvNum;
	@BindView(R.id.tv_total_integral)
	TextView tvTotalIntegral;

	/**
	 * This request code ties the AddressActivity result back to onActivityResult.
	 */
	static final int REQUEST_SELECT_ADDRESS = 17;

	private String productId;

	private AddressModel address;
	private ProductModel product;
	/**
	 * product and account arrive in separate callbacks, in any order; updateButtonStates runs
	 * after each one and copes with either still being null.
	 */
	private AccountModel account;

	@Override
	public Object createPresenter() {
		return createExchangePresenter();
	}

	public ExchangePresenter createExchangePresenter() {
		return new ExchangePresenter();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_exchange;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		showTitle(R.string.sure_exchange);

		productId = getIntent().getStringExtra("id");

		// A single showLoading covers all three requests.
		showLoading();
		((ExchangePresenter) getPresenter()).loadAddress();
		((ExchangePresenter) getPresenter()).loadProduct(productId);
		((ExchangePresenter) getPresenter()).loadAccount(SharedPrefs.getString(context, "id"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from this screen's own address request is used; the chosen
		// AddressModel is expected in the "data" extra.
		if (requestCode == REQUEST_SELECT_ADDRESS && resultCode == RESULT_OK) {
			this.address = (AddressModel) data.getSerializableExtra("data");
			refreshAddressView();
		}
	}

	public void refreshAddressView() {
		// An address without an id counts as no address, and the views keep their current text.
		if (address != null && StringUtils.isNotEmpty(address.getId())) {
			tvUser.setText(getString(R.string.show_name_phone, address.getName(), address.getPhone()));
			tvAddress.setText(address.getShowAddress());
			tvAddress.setVisibility(View.VISIBLE);
		}
	}

	@OnClick(R.id.ll_address)
	public void selectAddress() {
		if (ClickGuard.isFastDoubleClick(R.id.ll_address)) return;

		Intent intent = new Intent(context, AddressActivity.class);
		intent.putExtra("type", 1);
		startActivityForResult(intent, REQUEST_SELECT_ADDRESS);
	}

	@OnClick(R.id.tv_reduce)
	public void reduce() {
		// tvNum's text is the only store of the quantity, so it must hold a parseable integer. No
		// lower bound is checked here; reduce relies on tvReduce being disabled once the count is
		// 1.
		int num = Integer.parseInt(tvNum.getText().toString());
		tvNum.setText(String.valueOf(num - 1));
		updateButtonStates();
	}

	@OnClick(R.id.tv_add)
	public void add() {
		int num = Integer.parseInt(tvNum.getText().toString());
		tvNum.setText(String.valueOf(num + 1));
		updateButtonStates();
	}

	@OnClick(R.id.btn_submit)
	public void submit() {
		// Submitting needs an address with an id; otherwise the user is asked to pick one and no
		// request is sent.
		if (address == null || StringUtils.isEmpty(address.getId())) {
			showToast(R.string.please_select_address);
			return;
		}
		showLoading();
		Map<String, Object> params = new HashMap<>();
		params.put("addressId", address.getId());
		params.put("productId", productId);
		// The quantity is sent as the string shown in tvNum.
		params.put("productNum", tvNum.getText().toString());
		params.put("userId", SharedPrefs.getString(context, "id"));
		((ExchangePresenter) getPresenter()).exchange(params);
	}

	public void setAddress(AddressModel address) {
		this.address = address;
		refreshAddressView();
	}

	public void showProduct(ProductModel product) {
		this.product = product;
		if (product != null) {
			ImageLoader.loadCenterCrop(context, product.getProductPic(), ivImg);
			tvName.setText(product.getProductName());
			tvIntegral.setText(getString(R.string.how_many_integral, product.getPrice()));
			updateButtonStates();
		}
	}

	public void onExchangeSuccess() {
		showToast(R.string.exchange_success);
		Router.pop(context);
	}

	public void showAccount(AccountModel account) {
		this.account = account;
		updateButtonStates();
	}

	private void updateButtonStates() {
		int numBefore = Integer.parseInt(tvNum.getText().toString());
		if (this.product != null) {
			tvTotalIntegral.setText(getString(R.string.how_many_integral, (float) numBefore * product.getPrice()));
		}
		// Without both the account and the product the cost of one more unit is unknown, so plus
		// stays disabled.
		if (account == null || product == null) {
			tvAdd.setEnabled(false);
		} else {
			// Plus is enabled only if the balance covers one more unit. Example: with price 50,
			// balance 120 and quantity 2, the total shows 100 and the check is 120 >= 3 * 50. So
			// plus is disabled, while minus stays enabled because 2 > 1.
			tvAdd.setEnabled(account.getAccountBalance() >= (float) (numBefore + 1) * product.getPrice());
		}
		tvReduce.setEnabled(numBefore > 1);
	}
}
