/*
 * Covers the SMS login, WeChat phone binding and profile completion screens against TestBackend,
 * building each activity directly with Robolectric. setUp starts the backend, routes RxJava's
 * computation scheduler to a TestScheduler so countdowns move only when the test advances them,
 * and stores agreement value 1 before any screen is built; tearDown removes the scheduler handler.
 * sendCode types a number, asks for a code and copies the code the backend issued for that number
 * into the field, so a later login click uses a valid code. The tests follow where each action
 * leads by the class name of the next started activity.
 */
package com.mivivan.medicalpioneer.login;

import static com.mivivan.medicalpioneer.Screens.click;
import static com.mivivan.medicalpioneer.Screens.nextName;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.login.BindingActivity;
import com.mivivan.medicalpioneer.ui.login.ImproveRecordsActivity;
import com.mivivan.medicalpioneer.ui.login.LoginActivity;
import com.mivivan.medicalpioneer.ui.login.PhoneLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * JUnit creates a new test instance for each test, so each test gets its own clock starting at
	 * zero.
	 */
	private final TestScheduler clock = new TestScheduler();

	@Before
	public void setUp() {
		TestBackend.start();
		RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
		// Value 1 is what LoginTest's positive consent answer stores, so screens here start with
		// consent already given.
		SharedPrefs.putInt(RuntimeEnvironment.getApplication(), "isAgreementValue", 1);
	}

	@After
	public void tearDown() {
		RxJavaPlugins.setComputationSchedulerHandler(null);
	}

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void sendCode(Activity activity, String phone) {
		type(activity, R.id.et_phone_number, phone);
		click(activity, R.id.btn_code);
		// The code is taken from the backend for that phone number, so it matches what the login
		// or bind request is checked against.
		type(activity, R.id.et_sms_code, TestBackend.server.smsCode(phone));
	}

	@Test
	public void smsCodeIsRefusedForABadNumberAndCountsDown() {
		PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
		// Seven digits fail the phone-number check, so only the toast is expected.
		type(phone, R.id.et_phone_number, "1380000");
		click(phone, R.id.btn_code);
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		sendCode(phone, "13800000000");
		// The login screen sends its SMS request with type 0.
		assertEquals("0", TestBackend.server.lastRequest("/sms/controller/api/n/sendSms").get("type"));
		// One simulated second moves the countdown label to 58 seconds, and the button stays
		// disabled while it runs.
		clock.advanceTimeBy(1, TimeUnit.SECONDS);
		assertEquals("58秒后重新获取", text(phone, R.id.btn_code));
		assertFalse(phone.findViewById(R.id.btn_code).isEnabled());
	}

	@Test
	public void smsLoginStoresTokenAndGoesByRegistration() {
		PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
		sendCode(phone, "13800000000");
		// A wrong code after a real send must give an error toast and start no activity.
		type(phone, R.id.et_sms_code, "000");
		click(phone, R.id.btn_login);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertNull(nextName());
		sendCode(phone, "13800000000");
		click(phone, R.id.btn_login);
		// The first number logs into an existing account: its token is stored and Main opens.
		assertEquals("token-1", SharedPrefs.getString(phone, "X-Access-Token"));
		assertEquals(MainActivity.class.getName(), nextName());

		phone = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
		sendCode(phone, "13900000000");
		click(phone, R.id.btn_login);
		// The second number is stored with id 2 and, unlike the first, is sent to the profile
		// screen.
		assertEquals("2", SharedPrefs.getString(phone, "id"));
		assertEquals(ImproveRecordsActivity.class.getName(), nextName());
	}

	@Test
	public void bindingAPhoneSignsIn() {
		// start only launches an intent, so the test builds the activity from that intent to
		// receive its openId and unionId extras.
		BindingActivity.start(RuntimeEnvironment.getApplication(), "o-1", "u-1");
		BindingActivity binding = Robolectric.buildActivity(BindingActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		sendCode(binding, "13900000000");
		click(binding, R.id.btn_bind);
		// The unionId given to start is sent with the bind request.
		assertEquals("u-1", TestBackend.server.lastRequest("/login/api/n/weChatBindPhone").get("unionId"));
		assertEquals("token-2", SharedPrefs.getString(binding, "X-Access-Token"));
		assertEquals(ImproveRecordsActivity.class.getName(), nextName());
	}

	@Test
	public void aNewPhoneGetsItsOwnAccountThatLandsOnMainOnceItsProfileIsDone() {
		PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
		sendCode(phone, "13700000000");
		click(phone, R.id.btn_login);
		String token = SharedPrefs.getString(phone, "X-Access-Token");
		// An unseen number must get a non-empty token that differs from both seeded tokens.
		assertFalse(token, token.isEmpty() || token.equals("token-1") || token.equals("token-2"));
		ImproveRecordsActivity records = Screens.next(ImproveRecordsActivity.class);
		type(records, R.id.et_name, "王五");
		click(records, R.id.ll_sex);
		// The picker is submitted with its default choice, which gives the profile the sex it
		// requires.
		ShadowDialog.getLatestDialog().findViewById(R.id.stub_picker_submit).performClick();
		click(records, R.id.btn_start);
		assertEquals(MainActivity.class.getName(), nextName());

		phone = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
		sendCode(phone, "13700000000");
		click(phone, R.id.btn_login);
		// Logging in again with the same number returns the same token and, now that the profile
		// is saved, goes straight to Main.
		assertEquals(token, SharedPrefs.getString(phone, "X-Access-Token"));
		assertEquals(MainActivity.class.getName(), nextName());
	}

	@Test
	public void profileNeedsNameAndSexThenSaves() {
		// Writing id and token into prefs lets the profile screen run as account 2 without going
		// through a login.
		SharedPrefs.putString(RuntimeEnvironment.getApplication(), "id", "2");
		SharedPrefs.putString(RuntimeEnvironment.getApplication(), "X-Access-Token", "token-2");
		ImproveRecordsActivity records = Robolectric.buildActivity(ImproveRecordsActivity.class).setup().get();
		assertEquals(4, ((RecyclerView) records.findViewById(R.id.rv_list)).getAdapter().getItemCount());
		type(records, R.id.et_name, "李四");
		click(records, R.id.btn_start);
		// A name alone is refused until a sex is chosen.
		assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
		click(records, R.id.ll_sex);
		ShadowDialog.getLatestDialog().findViewById(R.id.stub_picker_submit).performClick();
		// The picker's default is 女, which the registration request sends as sex 2.
		assertEquals("女", text(records, R.id.tv_sex));
		click(records, R.id.btn_start);
		assertEquals("2", TestBackend.server.lastRequest("/login/api/n/registered").get("sex"));
		assertEquals(MainActivity.class.getName(), nextName());
		// The mine tab on Main shows the name that was just saved.
		assertEquals("李四", ((TextView) Screens.shown(Screens.main(R.string.tab_mine)).findViewById(R.id.tv_name)).getText().toString());

		click(records, R.id.tv_login);
		// tv_login clears the stored token and returns to the login screen.
		assertNull(SharedPrefs.getString(records, "X-Access-Token"));
		assertEquals(LoginActivity.class.getName(), nextName());
	}
}
