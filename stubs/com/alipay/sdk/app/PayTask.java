// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): there is no Alipay here, so payV2 answers unpaid
// (resultStatus 6001, cancelled) unless a test has called answerForTest with the status to give.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
	private static volatile String resultStatus = "6001";

	public PayTask(Activity activity) {
	}

	public static void answerForTest(String status) {
		resultStatus = status;
	}

	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		Map<String, String> result = new HashMap<>();
		result.put("resultStatus", resultStatus);
		result.put("result", "");
		result.put("memo", "9000".equals(resultStatus) ? "" : "用户取消");
		return result;
	}
}
