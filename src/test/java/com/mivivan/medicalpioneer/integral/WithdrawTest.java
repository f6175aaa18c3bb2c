/*
 * Walks a points withdrawal from the sign screen through the amount preview, the SMS code
 * countdown, a refusal that offers WeChat binding, the switch to Alipay, a balance check and the
 * resulting record. RxJava's computation scheduler is replaced by a TestScheduler, so the
 * countdown only moves when the test triggers it. The amounts shown fit 100 points per yuan with a
 * 5% fee: 1000 points are 10.00 yuan, the fee is 0.50 and 9.50 arrives, and 400 points give 4.00,
 * 0.20 and 3.80.
 */
package com.mivivan.medicalpioneer.integral;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.integral.SignActivity;
import com.mivivan.medicalpioneer.ui.integral.WithdrawActivity;
import com.mivivan.medicalpioneer.ui.integral.WithdrawRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

	@Test
	public void withdrawWithTheSmsCode() {
		Screens.signedIn();
		TestScheduler clock = new TestScheduler();
		// Every request for the computation scheduler returns this same clock, so timer-based code
		// advances only through the clock's own calls.
		RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
		SignActivity sign = Screens.open(SignActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignActivity.class));
		Screens.click(sign.findViewById(R.id.btn_withdraw));
		WithdrawActivity withdraw = Screens.next(WithdrawActivity.class);
		TextView money = withdraw.findViewById(R.id.tv_money);
		EditText points = withdraw.findViewById(R.id.et_withdraw);
		assertEquals("13800000000", ((TextView) withdraw.findViewById(R.id.tv_phone_number)).getText().toString());

		points.setText("50");
		// 50 points, and later 100, leave the preview empty, while 400 and 1000 produce one.
		assertEquals("", money.getText().toString());
		points.setText("1000");
		assertEquals("到账9.50元", money.getText().toString());
		assertEquals("手续费0.50元", ((TextView) withdraw.findViewById(R.id.tv_fee)).getText().toString());

		Button code = withdraw.findViewById(R.id.btn_code);
		Screens.click(code);
		// Running the actions that are already due is enough for the countdown label to show 59
		// seconds, without advancing the clock.
		clock.triggerActions();
		assertEquals("59秒后重新获取", code.getText().toString());
		assertFalse(code.isEnabled());
		// The SMS request here carries type 2, where the login screen sends type 0.
		assertEquals("2", TestBackend.server.lastRequest("/sms/controller/api/n/sendSms").get("type"));
		Button submit = withdraw.findViewById(R.id.btn_withdraw);
		// Submit stays disabled while the SMS code field is empty.
		assertFalse(submit.isEnabled());
		((EditText) withdraw.findViewById(R.id.et_sms_code)).setText(TestBackend.server.smsCode("13800000000"));

		// WeChat not bound yet: the server refuses (5006) and the binding is offered
		Screens.click(submit);
		// The binding offer is a fragment found by that tag.
		assertNotNull(withdraw.getSupportFragmentManager().findFragmentByTag("绑定微信"));

		Screens.click(withdraw.findViewById(R.id.tv_ali_pay));
		// Switching to Alipay disables submit again until the account and name fields are filled.
		assertFalse(submit.isEnabled());
		((EditText) withdraw.findViewById(R.id.et_ali_pay_account)).setText("wang@example.com");
		((EditText) withdraw.findViewById(R.id.et_real_name)).setText("王五");
		points.setText("100");
		assertEquals("", money.getText().toString());
		// more points than the balance of 500 are refused
		points.setText("600");
		Screens.click(submit);
		// 600 points exceed the seeded balance of 500, so the request is refused and the screen
		// stays open.
		assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
		assertFalse(withdraw.isFinishing());
		points.setText("400");
		assertEquals("到账3.80元", money.getText().toString());
		Screens.click(submit);
		assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
		// A successful submission finishes the screen.
		assertTrue(withdraw.isFinishing());

		// the points are off the balance, and 提现记录 shows the numbered withdrawal with its money
		sign = Screens.open(SignActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignActivity.class));
		// The balance of 500 minus the 400 points withdrawn leaves 100.
		assertEquals("100", ((TextView) sign.findViewById(R.id.tv_integral)).getText().toString());
		Screens.click(sign.findViewById(R.id.btn_withdraw));
		Screens.click(Screens.next(WithdrawActivity.class).findViewById(R.id.tv_operate));
		WithdrawRecordActivity records = Screens.next(WithdrawRecordActivity.class);
		String rows = Screens.texts(records.findViewById(R.id.rv_list));
		// The row must show a TX number, the pending status, the Alipay method, the real name, the
		// points and yuan, today's date, and the amount received with its 0.20 fee.
		assertTrue(rows, rows.matches("(?s).*\\|TX\\d+\\|待审核\\|支付宝\\|真实姓名：王五\\|400积分 / 4\\.00元\\|" + LocalDate.now() + " [^|]+\\|到账3\\.80元（手续费0\\.20元）\\|.*"));
		// Restores the default computation scheduler for later tests.
		RxJavaPlugins.setComputationSchedulerHandler(null);
	}
}
