/*
 * Tests the first login screen: consent gating and the stored answer, the agreement and privacy
 * pages, one-key login leading to phone login, WeChat sign-in through binding, and Main
 * redirecting to login. setUp builds a fresh LoginActivity and tearDown destroys whichever
 * controller is current, so a test that rebuilds the screen reassigns controller. The computation
 * scheduler handler returns a new TestScheduler on every call, and no test advances those
 * schedulers, so their timers never fire.
 */
package com.mivivan.medicalpioneer.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.MedicalPioneerApplication;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.helper.HttpClient;
import com.mivivan.medicalpioneer.ui.common.ArticleActivity;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.login.BindingActivity;
import com.mivivan.medicalpioneer.ui.login.LoginActivity;
import com.mivivan.medicalpioneer.ui.login.PhoneLoginActivity;
import com.mivivan.medicalpioneer.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private ActivityController<LoginActivity> controller;
	private LoginActivity login;

	@Before
	public void setUp() {
		TestBackend.start();
		RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
		controller = Robolectric.buildActivity(LoginActivity.class).setup();
		login = controller.get();
	}

	@After
	public void tearDown() {
		RxJavaPlugins.setComputationSchedulerHandler(null);
		controller.destroy();
	}

	private void agree(int answer) {
		// The consent dialog is found by its tag, the button with the given id is clicked, and the
		// main looper is idled so the effects of the answer are done before the test reads prefs.
		DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("AgreementDialog");
		dialog.getDialog().findViewById(answer).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void consentIsAskedRememberedAndStartsTheSdks() {
		// While the agreement box is unticked, each of the three entry points must be refused with
		// the same toast and start nothing.
		for (int id : new int[]{R.id.btn_self_login, R.id.tv_phone_login, R.id.tv_we_chat_login}) {
			Screens.click(login, id);
			assertEquals("请先阅读并同意《服务协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
			assertNull(Screens.nextName());
		}
		// Ticking the box and then tapping WeChat login brings up the consent dialog.
		Screens.click(login, R.id.ll_agreement);
		Screens.click(login, R.id.tv_we_chat_login);
		agree(R.id.btn_negative);
		// Declining stores 2; accepting below stores 1.
		assertEquals(2, SharedPrefs.getInt(login, "isAgreementValue"));
		// wxApi is cleared first, so finding it set afterwards shows that accepting created it.
		MedicalPioneerApplication.wxApi = null;
		Screens.click(login, R.id.tv_we_chat_login);
		agree(R.id.btn_positive);
		assertEquals(1, SharedPrefs.getInt(login, "isAgreementValue"));
		assertNotNull(MedicalPioneerApplication.wxApi);
	}

	private String article(int link) {
		Screens.click(login, link);
		ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();
		return ((TextView) article.findViewById(R.id.tv_title)).getText() + ":"
				+ ((TextView) article.findViewById(R.id.tv_content)).getText();
	}

	@Test
	public void agreementAndPrivacyLinksShowTheirTexts() {
		// trim keeps whitespace around the content from affecting the comparison.
		assertEquals("服务协议:欢迎使用本应用。使用本应用的服务即表示您同意本协议的全部条款。", article(R.id.tv_protocol).trim());
		assertEquals("隐私政策:我们仅为提供服务收集必要的个人信息，未经您的同意不会向第三方提供。", article(R.id.tv_privacy).trim());
	}

	@Test
	public void oneKeyLoginFallsBackToPhoneLogin() {
		// With consent stored as 1 and the box ticked, one-key login goes on to open the phone
		// login screen.
		SharedPrefs.putInt(login, "isAgreementValue", 1);
		Screens.click(login, R.id.ll_agreement);
		Screens.click(login, R.id.btn_self_login);
		assertEquals(PhoneLoginActivity.class.getName(), Screens.nextName());
	}

	@Test
	public void weChatLeadsToBindingUntilAPhoneIsBoundThenSignsIn() {
		SharedPrefs.putInt(login, "isAgreementValue", 1);
		// Every HTTP call through HttpClient.client is answered locally: a code query parameter of
		// wx-code gets tokens with openid o-1 and unionid u-1, and any other value gets an empty
		// object.
		HttpClient.client = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
				.request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
				.body(ResponseBody.create(MediaType.get("application/json"), chain.request().url().queryParameter("code")
						.equals("wx-code") ? "{\"access_token\":\"a\",\"refresh_token\":\"r\",\"openid\":\"o-1\",\"unionid\":\"u-1\"}" : "{}"))
				.build()).build();
		weChat();
		// The unionid from that response is sent to the WeChat login request.
		assertEquals("u-1", TestBackend.server.lastRequest("/login/api/n/weChatLogin").get("unionId"));
		// No phone is bound to this WeChat account yet, so the binding screen opens.
		BindingActivity binding = Screens.next(BindingActivity.class);
		((TextView) binding.findViewById(R.id.et_phone_number)).setText("13800000000");
		Screens.click(binding, R.id.btn_code);
		((TextView) binding.findViewById(R.id.et_sms_code)).setText(TestBackend.server.smsCode("13800000000"));
		Screens.click(binding, R.id.btn_bind);
		assertEquals("o-1", TestBackend.server.lastRequest("/login/api/n/weChatBindPhone").get("openId"));
		assertEquals(MainActivity.class.getName(), Screens.nextName());

		// With the token removed and the login screen rebuilt, the same WeChat account, now bound,
		// signs straight in with token-1.
		SharedPrefs.remove(login, "X-Access-Token");
		controller.destroy();
		controller = Robolectric.buildActivity(LoginActivity.class).setup();
		login = controller.get();
		weChat();
		assertEquals("token-1", SharedPrefs.getString(login, "X-Access-Token"));
		assertEquals(MainActivity.class.getName(), Screens.nextName());
	}

	/** 微信登录 tapped, and WeChat answering with its code (its own HTTP calls answered by HttpClient.client). */
	private void weChat() {
		Screens.click(login, R.id.ll_agreement);
		Screens.click(login, R.id.tv_we_chat_login);
		// The tap only sends the WeChat request and starts no activity.
		assertNull(Screens.nextName());
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.code = "wx-code";
		// onResp is called directly on a created WXEntryActivity with the code wx-code, and idling
		// the looper lets the resulting requests and navigation finish.
		Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void mainActivityWithLoginOpensLoginScreen() {
		// Main is built with the location permissions already granted.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
		// The login flag set by start makes both creating Main and passing the same intent to
		// newIntent start LoginActivity.
		MainActivity.start(RuntimeEnvironment.getApplication(), true);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
		assertEquals(LoginActivity.class.getName(), Screens.nextName());
		main.newIntent(intent);
		assertEquals(LoginActivity.class.getName(), Screens.nextName());
	}
}
