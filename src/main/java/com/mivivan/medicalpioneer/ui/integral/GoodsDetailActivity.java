/*
 * Shows one product's banner, name, price, sales and rich-text detail, and starts an exchange of a
 * single unit. The recharge configuration is fetched once in initViews and kept for the
 * insufficient-points case. The product is reloaded on every onResume, so stock and sales are
 * refreshed when the user returns. openExchange opens ExchangeActivity with the same product id,
 * and showInsufficientIntegralDialog offers a recharge only when the configuration enables
 * payment.
 */
package com.mivivan.medicalpioneer.ui.integral;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.helper.BannerImageLoader;
import com.mivivan.medicalpioneer.model.ProductModel;
import com.mivivan.medicalpioneer.model.RechargeConfigModel;
import com.mivivan.medicalpioneer.ui.common.LookPictureActivity;
import com.mivivan.medicalpioneer.ui.integral.presenter.GoodsDetailPresenter;
import com.youth.banner.Banner;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseReturnActivity {

	@BindView(R.id.banner)
	Banner banner;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_integral)
	TextView tvIntegral;
	@BindView(R.id.tv_sale)
	TextView tvSale;
	@BindView(R.id.tv_content)
	TextView tvContent;
	@BindView(R.id.btn_exchange)
	Button btnExchange;

	private String productId;
	private List<String> bannerUrls;
	/**
	 * Stays null until setRechargeConfig runs; until then the insufficient-points case falls back
	 * to a toast.
	 */
	private RechargeConfigModel rechargeConfig;

	@Override
	public Object createPresenter() {
		return createGoodsDetailPresenter();
	}

	public GoodsDetailPresenter createGoodsDetailPresenter() {
		return new GoodsDetailPresenter();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_goods_detail;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		showTitle(R.string.goods_detail);

		banner.setImageLoader(new BannerImageLoader());
		banner.isAutoPlay(false);
		banner.setDelayTime(5000);
		banner.setBannerStyle(2);
		banner.setIndicatorGravity(7);
		// The banner starts empty; showProduct fills it later through banner.update.
		banner.start();
		// bannerUrls is read when a slide is tapped, so the picture viewer gets the list from the
		// latest showProduct.
		banner.setOnBannerListener(position -> LookPictureActivity.start(context, position, bannerUrls));

		productId = getIntent().getStringExtra("id");

		showLoading();
		((GoodsDetailPresenter) getPresenter()).loadRechargeConfig();
	}

	@Override
	protected void onResume() {
		super.onResume();
		((GoodsDetailPresenter) getPresenter()).loadProduct(productId);
	}

	@OnClick(R.id.btn_exchange)
	public void exchange() {
		showLoading();
		Map<String, Object> params = new HashMap<>();
		params.put("productId", productId);
		// The request always asks for one unit; the quantity controls live on ExchangeActivity.
		params.put("productNum", 1);
		params.put("userId", SharedPrefs.getString(context, "id"));
		((GoodsDetailPresenter) getPresenter()).exchange(params);
	}

	public void showProduct(ProductModel data) {
		bannerUrls = new ArrayList<>();
		if (StringUtils.isEmpty(data.getBannerPic())) {
			bannerUrls.add(data.getBannerPic());
		} else {
			// A non-empty value is split on commas into one URL per slide, so "a.jpg,b.jpg" gives
			// two entries.
			bannerUrls.addAll(Arrays.asList(data.getBannerPic().split(",")));
		}
		banner.update(bannerUrls);

		tvName.setText(data.getProductName());
		tvIntegral.setText(getString(R.string.parse_integral, data.getPrice()));
		tvSale.setText(getString(R.string.show_sales_volume, data.getSalesNum()));

		RichText.fromHtml(data.getDetail()).into(tvContent);

		// Exchange is enabled only while stock is above zero; otherwise the button is disabled and
		// shows the out-of-stock text.
		if (data.getStock() > 0) {
			btnExchange.setEnabled(true);
			btnExchange.setText(R.string.now_exchange);
		} else {
			btnExchange.setEnabled(false);
			btnExchange.setText(R.string.under_stock);
		}
	}

	public void openExchange() {
		Router.newIntent(context).to(ExchangeActivity.class).putString("id", productId).launch();
	}

	public void showInsufficientIntegralDialog() {
		// If no config has been loaded, or isStartPayment is anything other than 1, only a toast
		// is shown and no recharge is offered.
		if (rechargeConfig == null || rechargeConfig.getIsStartPayment() != 1) {
			showToast(R.string.insufficient_integral);
			return;
		}
		// The dialog cannot be dismissed by back or by tapping outside it. Recharge opens
		// RechargeActivity, and cancel just closes the dialog.
		new CommonAlertDialogFragment.Builder(context)
				.setTitle(R.string.insufficient_integral)
				.setMessage(R.string.tip_insufficient_integral)
				.setPositiveButton(R.string.recharge, dialog -> Router.newIntent(context).to(RechargeActivity.class).launch())
				.setNegativeButton(R.string.cancel, null)
				.setCancelable(false)
				.create()
				.show(getSupportFragmentManager(), CommonAlertDialogFragment.CLASS_NAME);
	}

	public void setRechargeConfig(RechargeConfigModel rechargeConfig) {
		this.rechargeConfig = rechargeConfig;
	}
}
