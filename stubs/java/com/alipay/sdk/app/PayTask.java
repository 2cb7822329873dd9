// Stand-in for Alipay's pay call (com.alipay.sdk.app.PayTask): answers "6001" (user cancelled) unless a test sets another status.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
	public static String resultStatus = "6001";

	public PayTask(Activity activity) {
	}

	public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
		System.out.println("PayTask.payV2 " + orderInfo + " -> " + resultStatus);
		Map<String, String> result = new HashMap<>();
		result.put("resultStatus", resultStatus);
		return result;
	}
}
