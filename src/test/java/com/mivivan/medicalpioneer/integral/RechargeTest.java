/*
 * Drives the recharge flow from the sign screen through the UI against TestBackend and checks that
 * the chosen package and pay method reach the pay-parameter request. The second package is chosen
 * and WeChat pay is tried first, which shows up in the WeChat SDK log as a failed send. Alipay is
 * then chosen, and the test waits for the failure toast. The third-party SDKs are initialised
 * before the screen opens because the WeChat path goes through that SDK.
 */
package com.mivivan.medicalpioneer.integral;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;

import com.mivivan.medicalpioneer.MedicalPioneerApplication;
import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.integral.RechargeActivity;
import com.mivivan.medicalpioneer.ui.integral.SignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

	@Test
	public void payParametersGoToWeChatOrAlipay() throws Exception {
		Screens.signedIn();
		MedicalPioneerApplication.instance.initThirdPartySdks();
		SignActivity sign = Screens.open(SignActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignActivity.class));
		Screens.click(sign.findViewById(R.id.btn_recharge));
		RechargeActivity recharge = Screens.next(RechargeActivity.class);
		RecyclerView packages = recharge.findViewById(R.id.rv_list);
		// The list is read as one pipe-joined string of its texts, so the order of all six texts
		// is checked too.
		assertTrue(Screens.texts(packages).contains("100积分|1元|1000积分|10元|2000积分|20元|"));
		// Row 1 is the 1000-point package, which is why the request below carries a total amount
		// of 10.0.
		Screens.click(packages.getChildAt(1));

		// Clearing the log leaves only entries from this payment, so entry 0 under the WeChat tag
		// is this send attempt.
		ShadowLog.clear();
		Screens.click(recharge.findViewById(R.id.btn_pay));
		Map<String, String> sent = TestBackend.server.lastRequest("/api/z/pay/getPayParam");
		assertEquals("1", sent.get("payType"));
		assertEquals("10.0", sent.get("totalAmount"));
		assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").get(0).msg.startsWith("sendReq failed"));

		// Reset so that the loop below only sees a toast produced by the Alipay attempt.
		ShadowToast.reset();
		Screens.click(recharge.findViewById(R.id.tv_alipay));
		Screens.click(recharge.findViewById(R.id.btn_pay));
		assertEquals("4", TestBackend.server.lastRequest("/api/z/pay/getPayParam").get("payType"));
		// The Alipay result arrives asynchronously, so the loop idles the main looper every 10 ms
		// until a toast appears or 5 seconds pass; on timeout the assert below sees null and
		// fails.
		for (long end = SystemClock.uptimeMillis() + 5000; ShadowToast.getTextOfLatestToast() == null && SystemClock.uptimeMillis() < end; ) {
			Thread.sleep(10);
			Screens.idle();
		}
		assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
	}
}
