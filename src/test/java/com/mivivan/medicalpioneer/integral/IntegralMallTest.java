/*
 * Tests redeeming goods for points from the mall. The grid lists goods with their price and stock;
 * a good the balance cannot cover is refused, and one it can cover is redeemed through the
 * exchange screen. The pay config route decides how the refusal looks: with payment on an alert
 * dialog appears, with payment off only a toast. The route is changed just around building a
 * detail screen, so that build is the one that reads it. The mall's controller is kept so it can
 * be paused and resumed later, and the expected numbers are worked out from the balance read on
 * screen.
 */
package com.mivivan.medicalpioneer.integral;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.model.AddressModel;
import com.mivivan.medicalpioneer.ui.integral.ExchangeActivity;
import com.mivivan.medicalpioneer.ui.integral.ExchangeRecordActivity;
import com.mivivan.medicalpioneer.ui.integral.GoodsDetailActivity;
import com.mivivan.medicalpioneer.ui.integral.IntegralMallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntegralMallTest {

	@Test
	public void redeemWithinTheBalance() {
		Screens.signedIn();
		ActivityController<IntegralMallActivity> controller = Robolectric.buildActivity(IntegralMallActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), IntegralMallActivity.class)).setup();
		Screens.idle();
		IntegralMallActivity mall = controller.get();
		TextView balance = mall.findViewById(R.id.tv_integral);
		// The starting balance is read from the screen, and every expected number below is worked
		// out from it.
		int before = Integer.parseInt(balance.getText().toString());
		RecyclerView grid = mall.findViewById(R.id.rv_list);
		assertTrue(Screens.texts(grid).contains("养生茶礼盒|30积分|剩余10件|电子血压计|2000积分"));

		// more than the balance: the recharge prompt (payment is on)
		Screens.click(grid.getChildAt(1));
		Intent toDear = shadowOf(mall).getNextStartedActivity();
		GoodsDetailActivity dear = Screens.open(GoodsDetailActivity.class, toDear);
		Screens.click(dear.findViewById(R.id.btn_exchange));
		assertNotNull(dear.getSupportFragmentManager().findFragmentByTag(CommonAlertDialogFragment.CLASS_NAME));
		// With payment on, the refusal shows the alert dialog and starts no activity.
		assertEquals(null, shadowOf(dear).getNextStartedActivity());
		// payment off: a toast instead
		TestBackend.server.route("GET /pay/config/api/n/getConfig", "{result: {isStartPayment: 0}}");
		// The detail screen is rebuilt from the same intent while the route reports payment off;
		// the route is switched back right after, so only this build sees payment off.
		dear = Screens.open(GoodsDetailActivity.class, toDear);
		TestBackend.server.route("GET /pay/config/api/n/getConfig", "{one: 'payConfig'}");
		Screens.click(dear.findViewById(R.id.btn_exchange));
		assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
		assertEquals(null, dear.getSupportFragmentManager().findFragmentByTag(CommonAlertDialogFragment.CLASS_NAME));

		Screens.click(grid.getChildAt(0));
		Intent toCheap = shadowOf(mall).getNextStartedActivity();
		GoodsDetailActivity detail = Screens.open(GoodsDetailActivity.class, toCheap);
		// The detail screen shows the price and 3 already redeemed before this test's exchange.
		assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("养生茶礼盒|所需积分：30|已兑换3件|"));
		Screens.click(detail.findViewById(R.id.btn_exchange));
		ExchangeActivity exchange = Screens.next(ExchangeActivity.class);
		assertEquals("张三 13800000000", ((TextView) exchange.findViewById(R.id.tv_user)).getText().toString());

		Screens.click(exchange.findViewById(R.id.ll_address));
		Intent pick = shadowOf(exchange).getNextStartedActivity();
		AddressModel chosen = new Gson().fromJson("{id:'a2',name:'李四',phone:'13900000000',showAddress:'上海市浦东新区养生街8号'}", AddressModel.class);
		// The address picker's result carries an AddressModel under "data"; its name and phone
		// replace the default user line.
		shadowOf(exchange).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", chosen));
		assertEquals("李四 13900000000", ((TextView) exchange.findViewById(R.id.tv_user)).getText().toString());

		// the plus button stays on while the balance covers one more; two are redeemed
		TextView num = exchange.findViewById(R.id.tv_num);
		while (exchange.findViewById(R.id.tv_add).isEnabled()) Screens.click(exchange.findViewById(R.id.tv_add));
		// Integer division gives the most the balance can buy: a balance of 100 allows 3 at 30
		// each, because the remaining 10 cannot pay for a fourth.
		int most = before / 30;
		assertEquals(String.valueOf(most), num.getText().toString());
		assertEquals(most * 30 + "积分", ((TextView) exchange.findViewById(R.id.tv_total_integral)).getText().toString());
		while (!num.getText().toString().equals("2")) Screens.click(exchange.findViewById(R.id.tv_reduce));
		Screens.click(exchange.findViewById(R.id.btn_submit));
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		assertTrue(exchange.isFinishing());
		// The redeem request carries the address picked above, not the default one.
		assertEquals("a2", TestBackend.server.lastRequest("/product/pmsIntegralProduct/redeemNow").get("addressId"));

		// the balance, the stock and the sales follow
		controller.pause().resume();
		Screens.idle();
		// The balance drops by 2 times 30; below, stock goes from 10 to 8 and the redeemed count
		// from 3 to 5.
		assertEquals(String.valueOf(before - 60), balance.getText().toString());
		assertTrue(Screens.texts(Screens.open(IntegralMallActivity.class, new Intent()).findViewById(R.id.rv_list)).contains("养生茶礼盒|30积分|剩余8件|"));
		detail = Screens.open(GoodsDetailActivity.class, toCheap);
		assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("养生茶礼盒|所需积分：30|已兑换5件|"));
		Screens.click(mall.findViewById(R.id.ll_record));
		ExchangeRecordActivity records = Screens.next(ExchangeRecordActivity.class);
		// The record list must name the redeemed good.
		String rows = Screens.texts(records.findViewById(R.id.rv_list));
		assertTrue(rows, rows.contains("兑换养生茶礼盒|"));
	}
}
